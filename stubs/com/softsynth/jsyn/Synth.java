// Stand-in for JSyn's Synth, a synthesis engine: it keeps time in ticks and the units it runs, and makes no sound.
package com.softsynth.jsyn;

import java.util.Vector;

public class Synth {
	static final int FRAMES_PER_TICK = 64;
	static boolean running;
	static double frameRate = 44100.0;
	static long origin = System.nanoTime();
	static final Vector units = new Vector();

	public static void startEngine(int flags) {
		startEngine(flags, 44100.0);
	}

	/**
	 * Flags go unused here; JSyn reads them, e.g. for non-real-time mode.
	 */
	public static void startEngine(int flags, double frameRate) {
		Synth.frameRate = frameRate;
		origin = System.nanoTime();
		running = true;
	}

	/** Stops the engine and every unit it runs. */
	public static void stopEngine() {
		running = false;
		units.removeAllElements();
	}

	public static boolean isRunning() {
		return running;
	}

	/** @return the units started and not stopped */
	public static Vector getUnits() {
		return units;
	}

	/** @return the ticks since the engine started */
	public static int getTickCount() {
		return (int) ((System.nanoTime() - origin) / 1e9 * getTickRate());
	}

	public static double getFrameRate() {
		return frameRate;
	}

	public static double getTickRate() {
		return frameRate / FRAMES_PER_TICK;
	}
}
