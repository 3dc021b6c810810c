package com.lorsarex.asu;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicJob;
import com.softsynth.jmsl.util.Interpolator;

/**
 * A MusicJob that plays one event each repeat, following the four
 * trajectories of a DensityTrajectoryMusicShape, and prints it. It stops
 * after its total duration.
 * 
 * @see com.lorsarex.asu.DensityTrajectoryMusicShape
 */
public class DensityTrajectoryMusicJob extends MusicJob {
	private double totalDuration;
	private Interpolator[] trajectories = new Interpolator[4];
	private double startTime;

	public DensityTrajectoryMusicJob() {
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
		double elapsed = time - startTime;
		if (elapsed >= totalDuration) {
			finish();
			return time;
		}
		double[] event = DensityTrajectoryMusicShape.generateEvent(elapsed, trajectories);
		StringBuffer line = new StringBuffer().append(elapsed);
		for (int i = 0; i < event.length; i++) {
			line.append(' ').append(event[i]);
		}
		JMSL.out.println(line);
		return getInstrument().play(time, getTimeStretch(), event);
	}

	public double getTotalDuration() {
		return totalDuration;
	}

	public void setTotalDuration(double totalDuration) {
		this.totalDuration = totalDuration;
	}

	public void setDensityInterpolator(Interpolator interpolator) {
		trajectories[0] = interpolator;
	}

	public void setRatioInterpolator(Interpolator interpolator) {
		trajectories[1] = interpolator;
	}

	public void setHoldScalerLowInterpolator(Interpolator interpolator) {
		trajectories[2] = interpolator;
	}

	public void setHoldScalerHighInterpolator(Interpolator interpolator) {
		trajectories[3] = interpolator;
	}
}
