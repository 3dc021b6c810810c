package com.lorsarex.circuitgrabbag;

import com.softsynth.jmsl.JMSLRandom;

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
		double[] rows = new double[ROWS];
		double total = 0;
		for (int i = 0; i < points; i++) {
			data[i * 2] = -Math.log(1.0 - JMSLRandom.choose());
			total += data[i * 2];
			// Voss: row r takes a new random value every 2^r points; their mean is 1/f noise
			double sum = 0;
			for (int r = 0; r < ROWS; r++) {
				if (i % (1 << r) == 0)
					rows[r] = JMSLRandom.choose();
				sum += rows[r];
			}
			data[i * 2 + 1] = low + (high - low) * sum / ROWS;
		}
		for (int i = 0; i < points; i++)
			data[i * 2] *= duration / total;
		if (startAtLow)
			data[1] = low;
		if (endAtLow)
			data[points * 2 - 1] = low;
		return data;
	}
}
