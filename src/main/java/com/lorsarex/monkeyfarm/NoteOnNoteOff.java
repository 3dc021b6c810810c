package com.lorsarex.monkeyfarm;

/**
 *	Switches the instrument of a panel on (velocity above 0) or off (velocity 0),
 *	panned by the panning mixer's input of that index.
 */
public interface NoteOnNoteOff
{
	/**
	 * The pitch and the mixer index are separate arguments. The on/off button sends the same value
	 * for both.
	 */
	void noteOn( int pitch, int velocity, InstrumentControllerPanel controller, int panningMixerIndex );
}
