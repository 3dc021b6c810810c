// Stand-in for JSyn's SynthSample, written from this project's calls: 16-bit sample frames.
package com.softsynth.jsyn;

public class SynthSample {
	protected short[] data;

	public SynthSample(int numFrames) {
		data = new short[numFrames];
	}

	public int getNumFrames() {
		return data.length;
	}

	public short[] getData() {
		return data;
	}
}
