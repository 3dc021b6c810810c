/*
 * Drives one Guitarbot plucker channel with MIDI control changes. open turns spin mode on and
 * sends the start-pluck control as 0. Each element sets the spin speed, and close sets the speed
 * to 0.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.DimensionNameSpaceAdapter;
import com.softsynth.jmsl.JMSL;

/***
 * Instrument spins the Guitarbot Plucker continuously, at the speed of each
 * element, until the gesture ends.
 */
public class ContinuousPluckerInstrument extends GuitarbotInstrument
{
	public ContinuousPluckerInstrument(int chan)
	{
		super(chan);
	}

	public double open(double time)
	{
		JMSL.midi.control(time, getChannel(), GuitarbotConstants.SPINPLUCK_CTRL, 1);
		JMSL.midi.control(time, getChannel(), GuitarbotConstants.START_PLUCK_CTRL, 0);
		return time;
	}

	public double close(double time)
	{
		JMSL.midi.control(time, getChannel(), GuitarbotConstants.SET_SPEED_CTRL, 0);
		return time;
	}

	void buildDimensionNameSpace()
	{
		DimensionNameSpaceAdapter adapter = new DimensionNameSpaceAdapter();
		adapter.setDimensionName(0, "duration");
		adapter.setLimits(0, 0.0, 8.0);
		adapter.setDefault(0, 1.0);
		adapter.setDimensionName(1, "speed");
		adapter.setLimits(1, 0.0, 127.0);
		adapter.setDefault(1, 40.0);
		adapter.setDimensionName(2, "time");
		adapter.setLimits(2, 0.0, 8.0);
		adapter.setDefault(2, 1.0);
		setDimensionNameSpace(adapter);
	}

	public double play(double time, double timeStretch, double[] dim)
	{
		// The speed is truncated to an int; its dimension limits of 0 to 127 match the MIDI
		// controller range.
		JMSL.midi.control(time, getChannel(), GuitarbotConstants.SET_SPEED_CTRL, (int)dim[1]);
		// Only dim[0] sets the next time, so duration 2 with stretch 0.5 returns time + 1; the
		// time dimension is not read here.
		return time + dim[0] * timeStretch;
	}
}
