package com.lorsarex.asu;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.Playable;

/**
 * At the stop of a shape: prints the shape that was played and ends the
 * program.
 */
final class ShapeStopPlayable implements Playable {
	final DensityTrajectoryMusicShape shape;

	ShapeStopPlayable(DensityTrajectoryMusicShape shape) {
		this.shape = shape;
	}

	public double play(double time, Composable caller) throws InterruptedException {
		shape.print();
		// Printing comes first because exit ends the JVM; the return below is never reached.
		System.exit(0);
		return time;
	}
}
