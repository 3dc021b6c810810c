package com.lorsarex.asu;

import com.softsynth.jmsl.ScheduledEvent;

/**
 * A simple JMSL ScheduledEvent Wrapper used to update the RGBJPanel meter.
 *
 */
class MeterProgressEvent implements ScheduledEvent {
	double playTime;
    RGBJPanel panel;
    double progress;
    	public MeterProgressEvent( RGBJPanel panel, double progress) {
    	this.panel = panel;
    	this.progress = progress;
    }

	public void setPlayTime(double time) {
		 playTime = time;
	}

	public double getPlayTime() {		
		return playTime;
	}

	public void play() {
		panel.setMeterProgress(progress);
        panel.repaint();
	}

}
