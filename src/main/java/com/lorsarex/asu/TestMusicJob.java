/*
 * Sets up a twenty-second DensityTrajectoryMusicJob with linear trajectories for rate, ratio and
 * the low and high hold scalers, then launches it at the current JMSL time.
 */
package com.lorsarex.asu;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.util.LinearInterpolator;

public class TestMusicJob {

	public static void main(String[] args) {
		
        DensityTrajectoryMusicJob j = 
        		new DensityTrajectoryMusicJob();

		// Set first because each interpolator below uses getTotalDuration as its end point. Rate,
		// for example, climbs from 8.0 to 12.5, passing 10.25 at ten seconds.
		j.setTotalDuration(20.0);

		// create some trajectories
		// rate
		  LinearInterpolator rateInterpolator = new LinearInterpolator(0.0, 8.0, 
				  j.getTotalDuration(), 12.5);
		  // ratio
		  LinearInterpolator ratioInterpolator = new LinearInterpolator(0.0, 1.001, 
				  j.getTotalDuration(), 5.0);
		  
		  // low
		  LinearInterpolator ldtInterpolator = new LinearInterpolator(0.0, 0.15, 
				  j.getTotalDuration(), 0.75);
		  
		  // high
		  LinearInterpolator hdtInterpolator = new LinearInterpolator(0.0, 0.15, 
				  j.getTotalDuration(), 0.95);
		  
		  // configure the job with the Interpolators
		  j.setDensityInterpolator(rateInterpolator);
		  
		  j.setRatioInterpolator(ratioInterpolator);
		  
		  j.setHoldScalerLowInterpolator(ldtInterpolator);
		  
		  j.setHoldScalerHighInterpolator(hdtInterpolator);
		  
		  // launch the job now
		  j.launch( JMSL.now());
		 
	}
}
