/*
 * TuningTable subclass whose main prints four frequencies from the table and, if the static flag
 * was nonzero on entry, increments SynthFrame.flag.
 */
package com.lorsarex.yudishthira;

import com.lorsarex.util.SynthFrame;
import com.softsynth.jmsl.util.TuningTable;

public class LionTuning extends TuningTable {

	public static void main(String[] args) {
		// Read before the table is built, so the later check sees the value at entry.
		int current = flag;
		LionTuning tt = new LionTuning();
		// Index 0 is asked at octave 4, indices 1 to 3 at octave 5.
		System.out.println(tt.getFrequency(0.0, 4));
		System.out.println(tt.getFrequency(1.0, 5));
		System.out.println(tt.getFrequency(2.0, 5));
		System.out.println(tt.getFrequency(3.0, 5));
		if (current != 0) {
			SynthFrame.flag++;
		}
	}
	
	public static int flag;
}
