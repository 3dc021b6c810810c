// Stand-in for JSyn's Synth, a synthesis engine: it keeps whether the engine runs, and makes no sound.
package com.softsynth.jsyn;

public class Synth {
	static boolean running;

	public static void startEngine(int flags) {
		running = true;
	}

	public static void stopEngine() {
		running = false;
	}

	public static boolean isRunning() {
		return running;
	}
}
