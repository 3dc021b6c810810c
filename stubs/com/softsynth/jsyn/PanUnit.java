// Stand-in for JSyn's PanUnit, a synthesis engine's unit: it keeps its ports; its output has a left and a right part.
package com.softsynth.jsyn;

public class PanUnit extends SynthObject {
	public final SynthInput input = new SynthInput();
	public final SynthInput pan = new SynthInput();
	public final SynthOutput output = new SynthOutput(2);
}
