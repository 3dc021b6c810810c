// Stand-in for JSyn's AddUnit, a synthesis engine's unit: it keeps its ports (output = inputA + inputB).
package com.softsynth.jsyn;

public class AddUnit extends SynthObject {
	public final SynthInput inputA = new SynthInput();
	public final SynthInput inputB = new SynthInput();
	public final SynthOutput output = new SynthOutput();
}
