/*
 * When the window closes, closes JMSL's music devices and ends the JVM with status 0;
 * SinglePluckerInstrument's test frame uses it.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.JMSL;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitWindowListener extends WindowAdapter
{
	public void windowClosing(WindowEvent e)
	{
		JMSL.closeMusicDevices();
		java.lang.System.exit(0);
    }
}
