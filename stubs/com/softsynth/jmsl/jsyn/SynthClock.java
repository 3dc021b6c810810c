// Stand-in for JMSL's SynthClock, written from this project's calls: JMSL's clock on the synth engine's ticks.
package com.softsynth.jmsl.jsyn;

import com.softsynth.jmsl.MusicClock;
import com.softsynth.jsyn.Synth;

public class SynthClock extends MusicClock {
	public double getTime() {
		return Synth.getTickCount() / Synth.getTickRate();
	}

	/** @return the tick at time */
	public double timeToNative(double time) {
		return time * Synth.getTickRate();
	}
}
