// Stand-in for JSyn's PluckSample, written from this project's calls: a burst of noise that excites a plucked string.
package com.softsynth.jsyn.circuits;

import com.softsynth.jsyn.SynthSample;

public class PluckSample extends SynthSample {
	public PluckSample(int numFrames) {
		super(numFrames);
	}

	/** Fills the sample with random values. */
	public void fill() {
		for (int i = 0; i < data.length; i++)
			data[i] = (short) (Math.random() * 65535 - 32768);
	}
}
