package com.lorsarex.poly;

import com.lorsarex.instruments.DrumPitches;
import com.softsynth.jmsl.JMSLRandom;

import java.util.Vector;

/**
 * Collects a bunch of chosen drum pitches
 *
 */
public class DrumChooser extends Vector
{
    /**
     * Returns the integer offset of a drum chosen at random;
     * this pitch will not already have been chosen by the DrumChooser.
     * <STRONG>It is the duty of the programmer to ensure that there
     * are still drums that have not already been chosen.</STRONG>
     * @return the integer offset of the new drum.
     */
    public int chooseDrum()
    {
        Integer candidate = randomPitch();
        while(true)
        {
            if (!this.contains(candidate))
            {
                add(candidate);
                return candidate.intValue();
            }
            else
            {
                candidate = randomPitch();
            }
        }
    }

    /**
     * @return a randomly chosen drum pitch
     */
    private Integer randomPitch(){
        return new Integer(
                DrumPitches.PITCHES[JMSLRandom.choose(
                        DrumPitches.PITCHES.length)]);
    }
}
