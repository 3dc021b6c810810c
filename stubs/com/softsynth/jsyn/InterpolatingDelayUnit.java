// Stand-in for JSyn's InterpolatingDelayUnit, a synthesis engine's unit: it keeps its ports and longest delay.
package com.softsynth.jsyn;

public class InterpolatingDelayUnit extends SynthObject {
	public final SynthInput input = new SynthInput();
	public final SynthInput delay = new SynthInput();
	public final SynthOutput output = new SynthOutput();
	private final double maxDelay;

	public InterpolatingDelayUnit(double maxDelay) {
		this.maxDelay = maxDelay;
	}

	public double getMaxDelay() {
		return maxDelay;
	}
}
