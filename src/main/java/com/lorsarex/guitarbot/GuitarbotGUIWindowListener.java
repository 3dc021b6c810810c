/*
 * When the window closes, closes JMSL's music devices and ends the JVM with status 0; it holds the
 * GuitarbotGUI passed to its constructor.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.JMSL;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class GuitarbotGUIWindowListener extends WindowAdapter
{
	final GuitarbotGUI gui;
	
	GuitarbotGUIWindowListener(GuitarbotGUI g)
	{
		gui = g;
	}
	
	public void windowClosing(WindowEvent e)
	{
		JMSL.closeMusicDevices();
		System.exit(0);
	}
}
