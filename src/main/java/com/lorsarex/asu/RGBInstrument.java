package com.lorsarex.asu;

import com.softsynth.jmsl.InstrumentAdapter;
import com.softsynth.jmsl.JMSL;

import java.awt.Color;

/**
 * The RGBInstrument shows each played event as a color change on an
 * RGBJPanel, scheduled as ScheduledEvents.
 * 
 * @see com.lorsarex.asu.TestRGBInstrument
 * 
 */
public class RGBInstrument extends InstrumentAdapter {
	/**
	 * The JPanel this instance will update.
	 */
	RGBJPanel panel;

	/**
	 * Constructor
	 * 
	 * @param panel
	 *            the JPanel this instance will update.
	 */
	RGBInstrument(RGBJPanel panel) {
		this.panel = panel;
	}

	/**
	 * Schedule a foreground color change at the given time and schedule the
	 * reversion to white after the high part of the event. If a part of the
	 * event is longer than one second its running time is conveyed by a
	 * meter which runs the length of the bottom of the panel.
	 * 
	 * @param time
	 *            score time at which the event starts.
	 * @param timeStretch
	 *            time scale applied to the duration parameters.
	 * @param params
	 *            duration, time held in color, red, green
	 *            and blue.
	 */
	public double play(double time, double timeStretch, double[] params) {
		double durationSeconds = timeStretch * params[0];
		double colorDuration = params[1];

		int r = (int) params[2];
		int g = (int) params[3];
		int b = (int) params[4];

		double highDuration = colorDuration * timeStretch;
		double lowDuration = durationSeconds - highDuration;

		// Set the panel color.
		ColorChangeEvent foreground = new ColorChangeEvent(panel, new Color(r,
				g, b));
		// Set the color back to white.
		ColorChangeEvent background = new ColorChangeEvent(panel, Color.white);

		// Play the event at time.
		foreground.setPlayTime(time);

		// Switch the color to white at time + highDuration.
		background.setPlayTime(time + highDuration);

		// Post the events.
		JMSL.scheduler.post(foreground);
		JMSL.scheduler.post(background);

		// schedule the meter to run for event if longer than 1 second.
		if (highDuration > 1.0) {
            scheduleMeterSweep( time, highDuration,
                    true);
        }

		// if lowDuration > 1 second, post meter events from
		// time + highDuration for lowDuration seconds, counting down.
		if (lowDuration > 1.0) {
            scheduleMeterSweep( time + highDuration,
                    lowDuration, false);
        }

		return time + durationSeconds;
	}

	/**
	 * Schedules the bottom progress meter construct to be used to inform the
	 * user about the length of time the previous color change operation will
	 * affect the display.
	 * @param time
	 *            time to begin the first event.
	 * @param length
	 *            amount of time to run through progress in seconds.
	 * @param startWithNoProgress
	 *            true to begin the sweep from 0% i.e., first event should show
	 *            0% progress, conversely false will begin the sweep with 100%
	 *            progress
	 * @see com.lorsarex.asu.MeterProgressEvent
	 */
	private void scheduleMeterSweep( double time,
			double length, boolean startWithNoProgress) {
		int nEvents = (int) (length / .1);
		nEvents = Math.max(10, nEvents);
		nEvents = Math.min(80, nEvents);
		double increment = length / nEvents;
		for (int i = 0; i <= nEvents; i++) {
            double progressScalar = (double) i / (double) nEvents;
			if (!startWithNoProgress) {
                progressScalar = 1.0 - progressScalar;
            }
			MeterProgressEvent event = new MeterProgressEvent(panel,
					progressScalar);
			event.setPlayTime(time + (i * increment));
			JMSL.scheduler.post(event);
		}
	}
}
