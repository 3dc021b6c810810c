package com.lorsarex.circuitgrabbag;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.Oof;

/**
 * Envelope data, as (segment duration, level) pairs.
 */
public class EnvelopeDataGenerator {
	static final int ROWS = 8;

	/**
	 * @return points (duration, level) pairs whose durations, exponentially
	 *         distributed, add up to duration, and whose levels are fractal
	 *         (1/f) values between low and high
	 * @param endAtLow the last level is low
	 * @param startAtLow the first level is low
	 */
	public static double[] exponentialDistFractalValues(double duration, int points, double low, double high,
			boolean endAtLow, boolean startAtLow) {
		double[] data = new double[points * 2];
		Oof oof = new Oof(ROWS);
		oof.randomize();
		double total = 0;
		for (int i = 0; i < points; i++) {
			// -ln(1 - u) with u in [0, 1) is exponential with mean 1, and 1 - u stays above 0. The
			// log stays finite.
			data[i * 2] = -Math.log(1.0 - JMSLRandom.choose());
			total += data[i * 2];
			// Oof's rows each hold 0..127: their sum, over 128 per row, is 1/f noise in [0, 1)
			data[i * 2 + 1] = low + (high - low) * oof.next() / (128.0 * ROWS);
		}
		for (int i = 0; i < points; i++)
			data[i * 2] *= duration / total;
		// This needs at least one point; with zero points the array is empty.
		if (startAtLow)
			data[1] = low;
		if (endAtLow)
			data[points * 2 - 1] = low;
		return data;
	}
}
