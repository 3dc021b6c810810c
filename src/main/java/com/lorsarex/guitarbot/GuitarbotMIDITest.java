package com.lorsarex.guitarbot;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.midi.MidiIO_MidiShare;

import java.awt.Frame;

/** Opens MIDI under a window; closing the window closes MIDI and ends the program. */
public class GuitarbotMIDITest
{
	public GuitarbotMIDITest()
	{
		Frame f = new Frame();
		f.addWindowListener(new GuitarbotMIDITestWindowListener(this));
		f.setSize(320,200);
		f.setVisible(true);

		// All later JMSL.midi calls go through this MidiShare instance.
		JMSL.midi = MidiIO_MidiShare.instance();
		JMSL.midi.open();
	}

	public static void main(String[] args)
	{
		new GuitarbotMIDITest();
	}
}
