// Stand-in for JMSL's TimeSignature, written from this project's calls.
package com.softsynth.jmsl.util;

/** numerator beats of 1/denominator; a quarter lasts 1. */
public class TimeSignature {
	private final int numerator;
	private final int denominator;

	public TimeSignature(int numerator, int denominator) {
		this.numerator = numerator;
		this.denominator = denominator;
	}

	/** @return the length of the bar in quarters */
	public double getTotalTime() {
		return numerator * 4.0 / denominator;
	}
}
