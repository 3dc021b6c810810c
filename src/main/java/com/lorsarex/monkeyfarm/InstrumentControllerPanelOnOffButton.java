package com.lorsarex.monkeyfarm;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *	A button that switches its panel's instrument on (velocity 127) and, pressed
 *	again, off (velocity 0), through a NoteOnNoteOff.
 */
public class InstrumentControllerPanelOnOffButton extends Button implements ActionListener
{
	NoteOnNoteOff callback;
	InstrumentControllerPanel panel;
	int index;
	boolean on;

	/**
	 *	@param index the number of the panel, 0 to 3, which is also the pitch sent
	 */
	public InstrumentControllerPanelOnOffButton( NoteOnNoteOff callback, InstrumentControllerPanel panel, String label, int index )
	{
		super( label );
		this.callback = callback;
		this.panel = panel;
		this.index = index;
		addActionListener( this );
	}

	public void actionPerformed( ActionEvent e )
	{
		// Toggles on each press. The first press switches on.
		on = !on;
		// The index is sent both as the pitch and as the panning mixer index.
		callback.noteOn( index, on ? 127 : 0, panel, index );
	}
}
