// Stand-in for JMSL's EventDistributions, written from this project's calls.
package com.softsynth.jmsl.util;

import com.softsynth.jmsl.JMSLRandom;

/** Entry delays of random event streams. */
public class EventDistributions {
	/**
	 * Myhill's entry delays: rate events per second on average, the longest
	 * delay at most ratio times the shortest (ratio 1 gives a steady pulse).
	 * The delays spread exponentially between the two bounds.
	 */
	public static double genEntryDelayMyhill(double rate, double ratio) {
		double mean = 1.0 / rate;
		if (ratio <= 1.0)
			return mean;
		double shortest = mean * Math.log(ratio) / (ratio - 1.0);
		return shortest * Math.pow(ratio, JMSLRandom.choose());
	}
}
