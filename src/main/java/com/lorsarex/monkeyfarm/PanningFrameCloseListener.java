package com.lorsarex.monkeyfarm;

import com.softsynth.jsyn.Synth;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *	Stops the synth engine and exits when the window closes.
 */
final class PanningFrameCloseListener extends WindowAdapter
{
	public void windowClosing( WindowEvent e )
	{
		// The engine is stopped before the exit.
		Synth.stopEngine();
		System.exit(0);
	}
}
