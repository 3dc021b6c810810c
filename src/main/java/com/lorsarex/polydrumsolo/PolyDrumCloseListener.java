package com.lorsarex.polydrumsolo;

import com.softsynth.jmsl.JMSL;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the music devices and exits when the window closes.
 */
final class PolyDrumCloseListener extends WindowAdapter {
	public void windowClosing(WindowEvent e) {
		JMSL.closeMusicDevices();
		System.exit(0);
	}
}
