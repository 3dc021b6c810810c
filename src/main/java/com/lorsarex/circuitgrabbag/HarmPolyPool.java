package com.lorsarex.circuitgrabbag;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.Polynomial;

import java.util.Vector;

/**
 * A pool of Chebyshev polynomials, each made from random weights of the
 * first few harmonics, for waveshaping voices to choose from.
 */
public class HarmPolyPool {
	static final int POOL_SIZE = 16;
	static final int MAX_HARMONICS = 8;

	/**
	 * Shared by all users; empty until init(), so get() fails before then.
	 */
	private static Vector pool = new Vector();

	/** Fills the pool anew. */
	public static void init() {
		pool = new Vector();
		for (int i = 0; i < POOL_SIZE; i++) {
			// At least one harmonic per polynomial, with a random count.
			double[] harmonics = new double[JMSLRandom.choose(1, MAX_HARMONICS + 1)];
			double total = 0;
			for (int h = 0; h < harmonics.length; h++) {
				harmonics[h] = JMSLRandom.choose(0.1, 1.0);
				total += harmonics[h];
			}
			for (int h = 0; h < harmonics.length; h++) {
				// The weights sum to 1, e.g. 0.2 and 0.6 become 0.25 and 0.75. Since each |Tk| ≤ 1
				// on [-1, 1], the shaped output stays in [-1, 1].
				harmonics[h] /= total;
			}
			pool.addElement(PanningChebyshevSynthNote.chebyshev(harmonics));
		}
	}

	public static int size() {
		return pool.size();
	}

	public static Polynomial get(int i) {
		return (Polynomial) pool.elementAt(i);
	}
}
