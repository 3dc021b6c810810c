// Stand-in for JSyn's Filter_1o1z, a synthesis engine's unit: it keeps its ports.
package com.softsynth.jsyn;

public class Filter_1o1z extends SynthObject {
	public final SynthInput input = new SynthInput();
	public final SynthOutput output = new SynthOutput();
}
