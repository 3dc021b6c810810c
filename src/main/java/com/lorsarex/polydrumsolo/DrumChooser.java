package com.lorsarex.polydrumsolo;

import com.lorsarex.instruments.DrumPitches;
import com.softsynth.jmsl.JMSLRandom;

import java.util.Vector;

/**
 * Hands out drum pitches, each one only once.
 */
public class DrumChooser extends Vector {
   /**
    * Choose drum.
    *
    * @return    The chose value of drum
    */
   public int chooseDrum() {
		Integer candidate = randomPitch();
		while (contains(candidate)) {
			candidate = randomPitch();
		}
		add(candidate);
		return candidate.intValue();
	}

	private Integer randomPitch() {
		return new Integer(DrumPitches.PITCHES[JMSLRandom.choose(DrumPitches.PITCHES.length)]);
	}
}
