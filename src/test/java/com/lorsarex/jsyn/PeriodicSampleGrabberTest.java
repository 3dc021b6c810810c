/*
 * Checks that normalize rescales each grabbed sample array in place so its largest magnitude
 * becomes 32767, and leaves an all-zero array untouched.
 */
package com.lorsarex.jsyn;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class PeriodicSampleGrabberTest {
	@Test
	public void normalizeScalesEachSampleToFullRangeAndLeavesSilence() {
		PeriodicSampleGrabber grabber = new PeriodicSampleGrabber();
		short[] loud = { 100, -200, 50 }, quiet = { 0, -1, 1 }, silent = new short[3];
		grabber.getShorts().addElement(loud);
		grabber.getShorts().addElement(quiet);
		grabber.getShorts().addElement(silent);
		grabber.normalize();
		// The peak magnitude here is 200, so 100 becomes 100 * 32767 / 200 = 16383.5, cut to
		// 16383, and 50 becomes 8191.
		assertArrayEquals(new short[] { 16383, -32767, 8191 }, loud);
		assertArrayEquals(new short[] { 0, -32767, 32767 }, quiet);
		assertArrayEquals(new short[3], silent);
	}
}
