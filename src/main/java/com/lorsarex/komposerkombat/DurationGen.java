/*
 * Produces entry delays that change over the course of a piece. At each query time, one
 * interpolator gives a mean and another gives a ratio, and both are passed to JMSL's Myhill
 * entry-delay distribution. Both interpolators must be set before genDuration is called. The main
 * method prints 100 sample delays.
 */
package com.lorsarex.komposerkombat;

import com.softsynth.jmsl.util.EventDistributions;
import com.softsynth.jmsl.util.Interpolator;
import com.softsynth.jmsl.util.LinearInterpolator;

/**
 * An entry delay generator, based on a Myhill interpolation scheme
 * 
 *
 */
public class DurationGen {

	private Interpolator meanInterpolator;
	private Interpolator ratioInterpolator;

	private static String separator = "";
	
	/**
	 * Throws NullPointerException if either setter has not been called, since the interpolator
	 * fields start out null.
	 */
	public double genDuration ( double time ) {
		double mean = meanInterpolator.interp(time);
		double ratio = ratioInterpolator.interp(time);
		return EventDistributions.genEntryDelayMyhill(mean, ratio );
	}

	public void setMyhillMeanInterpolator(Interpolator interpolator) {
		this.meanInterpolator = interpolator;		
	}

	public void setMyhillRatioInterpolator(Interpolator interpolator) {
		this.ratioInterpolator = interpolator;		
	}
	
	 public static void main( String[] args ) {
		int numEvents = 100;
		
		/* Create interpolators for mean and ratio */
		Interpolator meanInterp = new LinearInterpolator( 0, 1, 100, 0.5 );
		Interpolator ratioInterp = new LinearInterpolator( 0, 1.0000001, 100, 1.000001 );
		
		/* Create DurationGen */
		DurationGen dg = new DurationGen();
		
		/* Set interpolators */
		dg.setMyhillMeanInterpolator( meanInterp );
		dg.setMyhillRatioInterpolator( ratioInterp );

		/* Generate entry delays */
        for( int i = 0; i < numEvents; ++ i ) {
        	// The loop index is used as the time, so times 0 to 99 fall within the interpolators'
        	// 0 to 100 span.
        	double delay = dg.genDuration( i );
        	System.out.println( "" + i + "" + separator + "" + delay );
        }
	    }
}
