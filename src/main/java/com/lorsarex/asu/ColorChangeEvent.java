package com.lorsarex.asu;

import com.softsynth.jmsl.ScheduledEvent;

import java.awt.Color;

/**
 * A simple, one purpose eventClass encapsulates a ScheduledEvent
 * to change the RGBJPanel color.
 * 
 * @see com.lorsarex.asu.RGBInstrument
 *
 */
class ColorChangeEvent implements ScheduledEvent {

	/**
	 * The time to execute the color change event.
	 */
	double playTime;
	/**
	 * The RGBJPanel to change.
	 */
	RGBJPanel panel;
	/**
	 * The Color to set on the panel.
	 */
	Color color;
	/**
	 * The Constructor
	 */
	public ColorChangeEvent( RGBJPanel panel, Color color){
	    this.panel = panel;
	    this.color = color;
	}
	/**
	 * Sets the playTime.  The scheduler plays the event
	 * at the playTime.
	 */
	public void setPlayTime(double time) {
		 playTime = time;

	}
	/**
	 * Returns the playTime double value.
	 */
	public double getPlayTime() {
		
		return playTime;
	}
	
	/**
	 * Sets the color of the RGBJPanel and repaints it.
	 */
	public void play() {
		panel.setColor(color);
        panel.repaint();
	}

}
