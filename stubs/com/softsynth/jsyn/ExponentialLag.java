// Stand-in for JSyn's ExponentialLag, a synthesis engine's unit: it keeps its ports (its output follows its input, halving the gap each halfLife).
package com.softsynth.jsyn;

public class ExponentialLag extends SynthObject {
	public final SynthInput input = new SynthInput();
	public final SynthInput halfLife = new SynthInput();
	public final SynthOutput output = new SynthOutput();
}
