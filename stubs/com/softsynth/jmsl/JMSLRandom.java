// Stand-in for JMSL's JMSLRandom, written from this project's calls.
package com.softsynth.jmsl;

import java.util.Random;

/** A seeded random generator shared by all callers. */
public class JMSLRandom {
	private static final Random random = new Random();

	/** Seeds the generator from the clock. */
	public static void randomize() {
		random.setSeed(System.nanoTime());
	}

	/** @return a value in [0, 1) */
	public static double choose() {
		return random.nextDouble();
	}

	/** @return an int in [0, n) */
	public static int choose(int n) {
		return (int) (choose() * n);
	}

	/** @return an int in [lo, hi) */
	public static int choose(int lo, int hi) {
		return lo + choose(hi - lo);
	}

	/** @return a value in [0, hi) */
	public static double choose(double hi) {
		return choose() * hi;
	}

	/** @return a value in [lo, hi) */
	public static double choose(double lo, double hi) {
		return lo + choose() * (hi - lo);
	}
}
