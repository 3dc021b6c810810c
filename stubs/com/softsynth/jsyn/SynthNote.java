// Stand-in for JSyn's SynthNote, a synthesis engine's voice: it keeps when its notes go on and off.
package com.softsynth.jsyn;

public class SynthNote extends SynthCircuit {
	public SynthInput frequency;
	public SynthInput amplitude;
	public SynthOutput output;
	private int noteOnTime = Integer.MIN_VALUE;
	private int noteOffTime = Integer.MIN_VALUE;

	/** Sets the frequency and amplitude ports, where there are such, at time, then stage 0. */
	public void noteOn(int time, double frequency, double amplitude) {
		noteOnTime = time;
		if (this.frequency != null)
			this.frequency.set(time, frequency);
		if (this.amplitude != null)
			this.amplitude.set(time, amplitude);
		setStage(time, 0);
	}

	/** Stage 1 at time. */
	public void noteOff(int time) {
		noteOffTime = time;
		setStage(time, 1);
	}

	public void setStage(int time, int stage) {
	}

	/** @return whether no note sounds at time: none went on, or the last went off by then */
	public boolean isFreeAt(int time) {
		return noteOffTime >= noteOnTime && noteOffTime <= time;
	}
}
