// Stand-in for JSyn's MultiplyAddUnit, a synthesis engine's unit: it keeps its ports (output = inputA x inputB + inputC).
package com.softsynth.jsyn;

public class MultiplyAddUnit extends SynthObject {
	public final SynthInput inputA = new SynthInput();
	public final SynthInput inputB = new SynthInput();
	public final SynthInput inputC = new SynthInput();
	public final SynthOutput output = new SynthOutput();
}
