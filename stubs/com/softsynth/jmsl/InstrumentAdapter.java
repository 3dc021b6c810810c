// Stand-in for JMSL's InstrumentAdapter, written from this project's calls.
package com.softsynth.jmsl;

import com.softsynth.jsyn.SynthOutput;

/** Plays the elements of a shape; this one only keeps time. */
public class InstrumentAdapter {
	private DimensionNameSpace dimensionNameSpace;

	public DimensionNameSpace getDimensionNameSpace() {
		return dimensionNameSpace;
	}

	public void setDimensionNameSpace(DimensionNameSpace dimensionNameSpace) {
		this.dimensionNameSpace = dimensionNameSpace;
	}

	/** @return when the next element plays: time + timeStretch x data[0] */
	public double play(double time, double timeStretch, double[] data) {
		return time + timeStretch * data[0];
	}

	public double open(double time) {
		return time;
	}

	public double close(double time) {
		return time;
	}

	/** @return how many synth outputs this instrument has, each a mixer channel: none here */
	public int getNumOutputs() {
		return 0;
	}

	/** @return synth output i, for i under getNumOutputs() */
	public SynthOutput getOutput(int i) {
		return null;
	}
}
