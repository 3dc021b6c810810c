package com.lorsarex.asu;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.util.EventDistributions;
import com.softsynth.jmsl.util.Interpolator;
import com.softsynth.jmsl.util.LinearInterpolator;

import java.util.Properties;

/**
 * A MusicShape of events that follow four trajectories over its total
 * duration: the density (events per second) and the Myhill ratio give each
 * event's duration; the hold-scaler low and high trajectories bound the
 * fraction of it held in color. Each event holds what RGBInstrument plays:
 * duration, time held in color, red, green and blue. The events are built
 * anew each time the shape starts.
 * 
 * @see com.lorsarex.asu.RGBInstrument
 */
public class DensityTrajectoryMusicShape extends MusicShape implements EditableTimedThing {
	/**
	 * The names under which the trajectories are saved.
	 */
	static final String[] TRAJECTORIES = { "density", "ratio", "holdScalerLow", "holdScalerHigh" };

	private double totalDuration;
	/**
	 * Indices follow TRAJECTORIES: 0 density, 1 ratio, 2 and 3 the hold-scaler bounds. All four
	 * must be set before generateEvent runs.
	 */
	private Interpolator[] trajectories = new Interpolator[4];

	public DensityTrajectoryMusicShape(int numDimensions) {
		super(numDimensions);
	}

	/**
	 * A shape with the settings an EditPanel held: straight trajectories
	 * from their values at the start to those at the total duration.
	 */
	public DensityTrajectoryMusicShape(Properties properties) {
		this(5);
		// The total duration is set first because each interpolator ends at it. A missing key
		// reaches parseDouble as null and throws.
		setTotalDuration(Double.parseDouble(properties.getProperty("totalDuration")));
		for (int i = 0; i < trajectories.length; i++) {
			trajectories[i] = new LinearInterpolator(0.0,
					Double.parseDouble(properties.getProperty(TRAJECTORIES[i] + ".start")),
					totalDuration,
					Double.parseDouble(properties.getProperty(TRAJECTORIES[i] + ".end")));
		}
	}

	/**
	 * Generates the event that starts at time into the trajectories.
	 * 
	 * @return duration, time held in color, red, green and blue
	 */
	double[] generateEvent(double time) {
		double duration = EventDistributions.genEntryDelayMyhill(
				trajectories[0].interp(time), trajectories[1].interp(time));
		// The hold fraction is random between the two hold-scaler trajectories. For example,
		// bounds 0.2 and 0.8 with duration 0.5 hold between 0.1 and 0.4 seconds.
		double holdFraction = JMSLRandom.choose(trajectories[2].interp(time),
				trajectories[3].interp(time));
		// Red, green and blue each come from choose(256), 0 to 255.
		return new double[] { duration, holdFraction * duration,
				JMSLRandom.choose(256), JMSLRandom.choose(256), JMSLRandom.choose(256) };
	}

	/**
	 * Fills the shape with events until the total duration is reached.
	 */
	public double start(double time) {
		// Old events are dropped, so each start builds a fresh sequence.
		removeAll();
		// Time advances by the duration of the event just added, so events sit back to back. The
		// last may run past the total duration. With a total duration of zero or less, no events
		// are added.
		for (double t = 0; t < totalDuration; t += get(size() - 1, 0)) {
			add(generateEvent(t));
		}
		return time;
	}

	public EditPanel getEditPanel() {
		Properties properties = new Properties();
		properties.setProperty("totalDuration", String.valueOf(totalDuration));
		for (int i = 0; i < trajectories.length; i++) {
			// Only each trajectory's values at 0 and at the total duration are saved. Loading then
			// rebuilds it as a straight line.
			properties.setProperty(TRAJECTORIES[i] + ".start",
					String.valueOf(trajectories[i].interp(0.0)));
			properties.setProperty(TRAJECTORIES[i] + ".end",
					String.valueOf(trajectories[i].interp(totalDuration)));
		}
		return new EditPanel(properties);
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
