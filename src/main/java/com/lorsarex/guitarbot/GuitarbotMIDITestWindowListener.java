/*
 * When the window closes, closes JMSL's music devices and ends the JVM with status 0; it holds the
 * GuitarbotMIDITest passed to its constructor.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.JMSL;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class GuitarbotMIDITestWindowListener extends WindowAdapter
{
	final GuitarbotMIDITest midiTest;
	
	GuitarbotMIDITestWindowListener(GuitarbotMIDITest m)
	{
		super();
		midiTest = m;
	}
	
	public void windowClosing(WindowEvent e)
	{
		JMSL.closeMusicDevices();
		System.exit(0);
    }
}
