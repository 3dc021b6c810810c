// Stand-in for JMSL's RandomEnvDataMaker, written from this project's calls.
package com.softsynth.jmsl.util;

import com.softsynth.jmsl.JMSLRandom;

/**
 * Random envelope data: numPoints (segment duration, level) pairs whose
 * durations add up to duration, levels in [0, 1).
 */
public class RandomEnvDataMaker {
	private final double[] data;

	/**
	 * @param endAtZero the last level is 0
	 * @param startAtZero the first level is 0
	 * @param rising the levels rise from first to last
	 */
	public RandomEnvDataMaker(double duration, int numPoints, boolean endAtZero, boolean startAtZero,
			boolean rising) {
		data = new double[numPoints * 2];
		double total = 0;
		for (int i = 0; i < numPoints; i++) {
			data[i * 2] = JMSLRandom.choose(0.1, 1.0);
			total += data[i * 2];
			data[i * 2 + 1] = JMSLRandom.choose();
		}
		for (int i = 0; i < numPoints; i++) {
			data[i * 2] *= duration / total;
			if (rising)
				data[i * 2 + 1] = Math.max(data[i * 2 + 1], i > 0 ? data[i * 2 - 1] : 0);
		}
		if (startAtZero)
			data[1] = 0;
		if (endAtZero)
			data[numPoints * 2 - 1] = 0;
	}

	public double[] getData() {
		return data;
	}
}
