package com.lorsarex.instruments;

/**
 * The pitches the HybridDrumSet has drums for: C, D, F and G of each octave
 * from 36 to 86.
 */
public class DrumPitches {
	/**
	 * Ascending, four per octave, each group 12 above the one before.
	 */
	public static final int[] PITCHES = { 36, 38, 41, 43, 48, 50, 53, 55, 60, 62, 65, 67, 72, 74, 77, 79, 84, 86 };
}
