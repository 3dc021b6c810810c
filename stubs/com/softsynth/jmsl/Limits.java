// Stand-in for JMSL's Limits, written from this project's calls.
package com.softsynth.jmsl;

/** Keeps values within bounds. */
public class Limits {
	/** @return value, or the bound it passes */
	public static double clipTo(double value, double low, double high) {
		return Math.max(low, Math.min(high, value));
	}
}
