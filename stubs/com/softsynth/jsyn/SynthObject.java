// Stand-in for JSyn's SynthObject, a synthesis engine's unit: it keeps whether it runs, and makes no sound.
package com.softsynth.jsyn;

public class SynthObject {
	static boolean tracking;

	/** Whether the objects made from now on are tracked, to be deleted together. */
	public static void enableTracking(boolean flag) {
		tracking = flag;
	}

	public void start() {
		if (!Synth.units.contains(this))
			Synth.units.addElement(this);
	}

	public void stop() {
		Synth.units.removeElement(this);
	}

	public boolean isRunning() {
		return Synth.units.contains(this);
	}

	public SynthContext getSynthContext() {
		return SynthContext.shared;
	}
}
