// Stand-in for JSyn's SynthEnvelope, written from this project's calls: (duration, level) pairs.
package com.softsynth.jsyn;

public class SynthEnvelope {
	private final double[] data;

	public SynthEnvelope(double[] pairs) {
		data = pairs.clone();
	}

	public int getNumFrames() {
		return data.length / 2;
	}

	public double[] getData() {
		return data;
	}
}
