/*
 * When the window closes, closes JMSL's music devices first and then ends the JVM with status 0.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.JMSL;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class GlissInstrumentWindowListener extends WindowAdapter
{
	public void windowClosing(WindowEvent e)
	{
		JMSL.closeMusicDevices();
		System.exit(0);
	}
}
