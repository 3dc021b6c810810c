// Stand-in for JMSL's JMSL class, written from this project's calls.
package com.softsynth.jmsl;

import com.didkovsky.portview.swing.ViewFactorySwing;
import com.softsynth.jmsl.midi.MidiIO_MidiShare;

import java.io.PrintStream;
import java.util.Vector;

/** The shared clock, scheduler, output and devices. */
public class JMSL {
	public static MusicClock clock = new MusicClock();
	public static EventScheduler scheduler = new EventScheduler();
	public static PrintStream out = System.out;
	public static MidiIO_MidiShare midi;
	static ViewFactorySwing viewFactory;
	static final Vector devices = new Vector();

	/** @return the time in seconds on JMSL.clock */
	public static double now() {
		return clock.getTime();
	}

	public static void setViewFactory(ViewFactorySwing factory) {
		viewFactory = factory;
	}

	/** Closes the music devices that are open. */
	public static void closeMusicDevices() {
		while (!devices.isEmpty())
			((MusicDevice) devices.lastElement()).close();
	}
}
