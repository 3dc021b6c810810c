// Stand-in for JMSL's Oof, written from this project's calls.
package com.softsynth.jmsl.util;

import com.softsynth.jmsl.JMSLRandom;

/**
 * 1/f noise by Voss's method: one row per bit, each holding a value in 0..127;
 * each call draws one row anew, row k every 2^(k+1) calls, and returns their sum.
 */
public class Oof {
	private final int[] rows;
	private int count;

	public Oof(int bits) {
		rows = new int[bits];
	}

	/** Draws every row anew. */
	public void randomize() {
		for (int k = 0; k < rows.length; k++)
			rows[k] = JMSLRandom.choose(128);
	}

	public int next() {
		int k = Integer.numberOfTrailingZeros(++count);
		if (k < rows.length)
			rows[k] = JMSLRandom.choose(128);
		int sum = 0;
		for (int row : rows)
			sum += row;
		return sum;
	}
}
