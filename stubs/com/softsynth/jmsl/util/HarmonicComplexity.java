// Stand-in for JMSL's HarmonicComplexity, written from this project's calls.
package com.softsynth.jmsl.util;

import com.softsynth.jmsl.JMSLRandom;

/** Intervals ranked from the simplest ratio (unison) to the most complex (tritone). */
public class HarmonicComplexity {
	static final int[] INTERVALS = { 0, 7, 5, 4, 9, 3, 8, 2, 10, 11, 1, 6 };

	/** @return an interval in semitones whose complexity rank is at most degree */
	public static int gimmeRandomHarmonicComplexity(int degree) {
		int ranks = Math.max(0, Math.min(degree, INTERVALS.length - 1)) + 1;
		return INTERVALS[JMSLRandom.choose(ranks)];
	}
}
