package com.lorsarex.monkeyfarm;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.TuningTable;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthOutput;

/**
 *	An instrument of the hot-spots applet: a synth note that is opened (started),
 *	switched on at a random pitch and off, and closed (stopped).
 */
public class MonkeyFarmInstrument
{
	SynthNote note;
	SynthInput input;

	/**
	 *	@param input where the note takes the line input, or null
	 */
	public MonkeyFarmInstrument( SynthNote note, SynthInput input )
	{
		this.note = note;
		this.input = input;
	}

	public SynthOutput getOutput()
	{
		return note.output;
	}

	public SynthInput getInput()
	{
		return input;
	}

	public void open()
	{
		// open must come before on.
		note.start();
	}

	public void close()
	{
		note.stop();
	}

	/**	Plays a note of the tuning, in octaves 3 to 5, now. */
	public void on()
	{
		// A pitch class from 0 to 11 in octave 3, 4 or 5, at amplitude 0.5, starting at the
		// current tick.
		note.noteOn( Synth.getTickCount(), new TuningTable().getFrequency( JMSLRandom.choose(12), JMSLRandom.choose(3, 6) ), 0.5 );
	}

	public void off()
	{
		// Stops the note at the current tick.
		note.noteOff( Synth.getTickCount() );
	}
}
