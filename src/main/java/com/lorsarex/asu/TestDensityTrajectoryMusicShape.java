/*
 * Builds a DensityTrajectoryMusicShape lasting four seconds and drives its rate, ratio and low and
 * high hold scalers with linear interpolators. It registers a ShapeStopPlayable and launches the
 * shape at the current JMSL time.
 */
package com.lorsarex.asu;

import com.lorsarex.util.SynthFrame;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.LinearInterpolator;

public class TestDensityTrajectoryMusicShape {

	public static void main(String[] args) {
		// The RGBJPanel flag is read before launch. If SynthFrame.flagCount is nonzero at the end,
		// the flag is stored back one higher (from 0 it becomes 1), which makes RGBJPanel draw
		// fall-through shapes.
		int flag = RGBJPanel.flagCount;

		// randomize the seed used by JMSLRandom.
		JMSLRandom.randomize();
		DensityTrajectoryMusicShape musicShape = new DensityTrajectoryMusicShape(5);

		// Must come before the interpolators, which take getTotalDuration as their end time. For
		// example, ratio runs from 1.001 to 5.0 and reaches about 3.0 at 2.0 seconds.
		musicShape.setTotalDuration(4.0);

		// create some trajectories
		// rate
		LinearInterpolator rateInterpolator = new LinearInterpolator(0.0, 20.0,
				musicShape.getTotalDuration(), 20.0);
		// ratio
		LinearInterpolator ratioInterpolator = new LinearInterpolator(0.0,
				1.001, musicShape.getTotalDuration(), 5.0);

		// low
		LinearInterpolator ldtInterpolator = new LinearInterpolator(0.0, 0.15,
				musicShape.getTotalDuration(), 0.75);

		// high
		LinearInterpolator hdtInterpolator = new LinearInterpolator(0.0, 0.15,
				musicShape.getTotalDuration(), 0.95);

		// configure the shape with the Interpolators
		musicShape.setDensityInterpolator(rateInterpolator);

		musicShape.setRatioInterpolator(ratioInterpolator);

		musicShape.setHoldScalerLowInterpolator(ldtInterpolator);

		musicShape.setHoldScalerHighInterpolator(hdtInterpolator);

		musicShape.addStopPlayable(new ShapeStopPlayable(musicShape));

		// launch the shape now
		musicShape.launch(JMSL.now());

		if (SynthFrame.flagCount != 0) {
			flag++;
			RGBJPanel.flagCount = flag;
		}
	}
}
