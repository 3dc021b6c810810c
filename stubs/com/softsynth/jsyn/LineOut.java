// Stand-in for JSyn's LineOut, a synthesis engine's unit: it keeps what feeds its two channels, and makes no sound.
package com.softsynth.jsyn;

public class LineOut extends SynthObject {
	public final SynthInput input = new SynthInput(2);
}
