// Stand-in for JSyn's SynthContext, a synthesis engine's context: it tells the engine's tick count.
package com.softsynth.jsyn;

public class SynthContext {
	static final SynthContext shared = new SynthContext();

	public int getTickCount() {
		return Synth.getTickCount();
	}
}
