package com.lorsarex.asu;

import com.softsynth.jmsl.JMSL;

/**
 * Plays one event each repeat, following the four trajectories of a
 * DensityTrajectoryMusicShape, and prints it. It stops after its total
 * duration.
 * 
 * @see com.lorsarex.asu.DensityTrajectoryMusicShape
 */
public class DensityTrajectoryMusicJob extends DensityTrajectoryMusicShape {
	private double startTime;

	public DensityTrajectoryMusicJob() {
		// Five dimensions, the length of each event generateEvent returns.
		super(5);
		// Repeats are unbounded; repeat() ends the job through finish() once the total duration
		// has passed.
		setRepeats(Integer.MAX_VALUE);
	}

	public double start(double time) {
		startTime = time;
		return time;
	}

	/**
	 * Plays the event due now, or finishes once the total duration is over.
	 */
	public double repeat(double time) {
		// The trajectories are read at the time since start, not at absolute time.
		double elapsed = time - startTime;
		if (elapsed >= getTotalDuration()) {
			finish();
			return time;
		}
		double[] event = generateEvent(elapsed);
		StringBuffer line = new StringBuffer().append(elapsed);
		for (int i = 0; i < event.length; i++) {
			line.append(' ').append(event[i]);
		}
		JMSL.out.println(line);
		// The next repeat comes when the instrument says this event ends.
		return getInstrument().play(time, getTimeStretch(), event);
	}
}
