package com.lorsarex.guitarbot;

import com.softsynth.jmsl.InstrumentAdapter;
import com.softsynth.jmsl.JMSL;

/**
 * Base of the Guitarbot instruments: an instrument on one MIDI channel of
 * JMSL.midi, whose dimension name space its subclass builds.
 */
public abstract class GuitarbotInstrument extends InstrumentAdapter
{
	private final int channel;

	public GuitarbotInstrument(int channel)
	{
		this.channel = channel;
		// Called from this constructor, so the override runs before the subclass's own fields are
		// initialized.
		buildDimensionNameSpace();
	}

	abstract void buildDimensionNameSpace();

	public int getChannel()
	{
		return channel;
	}

	/** @return the middle of the MIDI pitch range */
	public int getMiddlePitch()
	{
		return 64;
	}

	public void noteOn(double time, double pitch, double velocity)
	{
		// Pitch and velocity are truncated to int.
		JMSL.midi.noteOn(time, channel, (int)pitch, (int)velocity);
	}

	/** Turns the flash off on the four channels. */
	public static void disableFlash()
	{
		double now = JMSL.now();
		// Channels 1 to 4, the channels the four-shape collections play on.
		for (int chan = 1; chan <= 4; chan++)
		{
			JMSL.midi.control(now, chan, GuitarbotConstants.FLASH_DISENABLE_CTRL, 0);
		}
	}
}
