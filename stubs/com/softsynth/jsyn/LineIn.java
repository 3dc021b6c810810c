// Stand-in for JSyn's LineIn, a synthesis engine's device: plain, it gives silence on its two channels (left, right).
package com.softsynth.jsyn;

public class LineIn extends SynthObject {
	public final SynthOutput output = new SynthOutput(2);
}
