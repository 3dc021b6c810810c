// Stand-in for JMSL's JSynMusicDevice, written from this project's calls: the device of the synth engine.
package com.softsynth.jmsl.jsyn;

import com.softsynth.jmsl.MusicDevice;
import com.softsynth.jsyn.Synth;

/** The one device that JSyn instruments play on; opening it starts the synth engine. */
public class JSynMusicDevice extends MusicDevice {
	private static final JSynMusicDevice instance = new JSynMusicDevice();

	public static JSynMusicDevice instance() {
		return instance;
	}

	/** Starts the synth engine if it isn't running. */
	public void open() {
		if (!Synth.isRunning())
			Synth.startEngine(0);
		super.open();
	}
}
