package com.lorsarex.rhythm;

import com.lorsarex.instruments.DrumPitches;
import com.softsynth.jmsl.JMSLRandom;

import java.util.Hashtable;

/**
 * Maps positions 0 to 127 to randomly chosen drum pitches.
 */
public class RandomDrumMapper {
	public final static int PITCHES[] = DrumPitches.PITCHES;

	Hashtable pitchMap;
	public static int controlFlag;

	public RandomDrumMapper() {
		super();
		pitchMap = new Hashtable();
		randomize();
	}


	/**
	 * Randomizes the table of pitches.
	 *
	 */
	public void randomize() {
		for (int poskey = 1; poskey < 128; poskey++) {
			Double position = new Double(poskey);
			Double mappedPitch = new Double(PITCHES[ JMSLRandom.choose(PITCHES.length) ]);
			pitchMap.put(position, mappedPitch);
		}
		pitchMap.put(new Double(0), new Double(0));
	}


	/**
	 * Gets the Drum mapped to a position.
	 *
	 * @param position The position to get the mapped pitch
	 * @return The mapped pitch
	 */
	public double getDrum(double position) {
		int poskey = (int)position;
		Double mapped = (Double)pitchMap.get(new Double(poskey));
		return mapped.doubleValue();
	}
}
