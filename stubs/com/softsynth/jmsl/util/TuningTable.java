// Stand-in for JMSL's TuningTable, written from this project's calls.
package com.softsynth.jmsl.util;

/** Equal temperament, twelve steps an octave; step 0 of octave 4 is middle C. */
public class TuningTable {
	static final double C0 = 440.0 * Math.pow(2.0, -57.0 / 12.0);

	public double getStepsPerOctave() {
		return 12;
	}

	public double getFrequency(double step, int octave) {
		return C0 * Math.pow(2.0, octave + step / getStepsPerOctave());
	}
}
