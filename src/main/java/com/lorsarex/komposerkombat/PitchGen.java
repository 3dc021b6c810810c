package com.lorsarex.komposerkombat;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.HarmonicComplexity;
import com.softsynth.jmsl.util.Interpolator;
import com.softsynth.jmsl.util.LinearInterpolator;

/**
 * Generates pitches based on harmonic complexity, and other factors.
 * 
 *
 */
public class PitchGen {
		
	private Interpolator harmonicComplexityInterpolator;
	private double fundamental;
	private double pitchLow;
	private double pitchHigh;
	private int octave = 0; 
	public static boolean flipped= false;
	
	public double genPitch( double time ) {
		double pitch = 0;

		int harmonicComplexity = (int) harmonicComplexityInterpolator.interp( time );
		pitch = fundamental + HarmonicComplexity.gimmeRandomHarmonicComplexity(harmonicComplexity);
		if (JMSLRandom.choose() < 0.2) {
			if (JMSLRandom.choose() < 0.5) {
				octave = 0;
				if (flipped) {
					octave = 1;
				}
			}
			else {
				octave = 1;
			}
		}
		pitch = wrapLow(pitch);
		
		/* move to different octaves */
		pitch += 12 * octave;
		
		/* Make sure pitch falls within acceptable ranges */
    	pitch = wrapHigh( pitch );
    	
		return pitch;
	}
	
	double wrapHigh(double pitch) {
		/* when flipped, always drop at least one octave */
		if (flipped) {
			pitch -= 12.0;
		}
		while (pitch > pitchHigh) {
			pitch -= 12.0;
		}
		return pitch;
	}
	
	double wrapLow(double pitch) {
		/* when flipped, always drop at least one octave */
		if (flipped) {
			pitch -= 12.0;
		}
		while ((pitch - 12.0) >= pitchLow) {
			pitch -= 12.0;
		}
		return pitch;
	}

	public double getFundamental() {
		return fundamental;
	}
	public void setFundamental(double fundamental) {
		this.fundamental = fundamental;
	}

	public double getPitchHigh() {
		return pitchHigh;
	}

	public void setPitchHigh(double pitchHigh) {
		this.pitchHigh = pitchHigh;
	}

	public Interpolator getHarmonicComplexityInterpolator() {
		return harmonicComplexityInterpolator;
	}

	public void setHarmonicComplexityInterpolator(Interpolator harmonicComplexityInterpolator) {
		this.harmonicComplexityInterpolator = harmonicComplexityInterpolator;
	}

	public double getPitchLow() {
		return pitchLow;
	}

	public void setPitchLow(double pitchLow) {
		this.pitchLow = pitchLow;
	}
	
	private static String separator = "";

	
	 public static void main( String[] args ) {
		int numEvents = 100;

		/* Create interpolator for harmDegree */
		Interpolator myInterpolator = new LinearInterpolator( 0, 11, 100, 0 );

		/* Create PitchGen. */
		PitchGen pg = new PitchGen();

		/* Set fundamental */
		pg.setFundamental(60);
		
		/* Set harmDegreeInterp */
		pg.setHarmonicComplexityInterpolator( myInterpolator );
		
		/* Set pitchRange */
		pg.setPitchLow(60);
		pg.setPitchHigh(72);

		/* Generate pitch for a discrete sequence of points. */
        for( int i = 0; i < numEvents; ++ i ) {
        	double time = i;
        	double pitch = pg.genPitch( time );
        	System.out.println( "" + i + "" + separator + "" + time + "" + separator + "" + pitch );
        }
	    }
}
