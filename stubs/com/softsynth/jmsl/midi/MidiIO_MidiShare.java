// Stand-in for JMSL's MidiIO_MidiShare, a MIDI device: plain, it writes each message it is sent to JMSL.out and keeps its listeners.
package com.softsynth.jmsl.midi;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicDevice;
import com.softsynth.jmsl.ScheduledEvent;

import java.util.Vector;

/**
 * The MIDI output. Each message is written to JMSL.out at its time, as one
 * line: time (seconds on JMSL.clock, to the millisecond), channel, kind, values:
 * "3.1 1 noteOn 64 127", "3.1 1 control 84 1", "3.1 1 bendPitch 4000".
 */
public class MidiIO_MidiShare extends MusicDevice {
	private static MidiIO_MidiShare instance;
	private final Vector listeners = new Vector();

	public static synchronized MidiIO_MidiShare instance() {
		if (instance == null)
			instance = new MidiIO_MidiShare();
		return instance;
	}

	/** Keeps a listener for the messages that come in (this plain device receives none). */
	public void addMidiListener(MidiListener listener) {
		listeners.addElement(listener);
	}

	public void removeMidiListener(MidiListener listener) {
		listeners.removeElement(listener);
	}

	public Vector getMidiListeners() {
		return listeners;
	}

	public void noteOn(double time, int channel, int pitch, int velocity) {
		send(time, channel, "noteOn " + pitch + " " + velocity);
	}

	public void control(double time, int channel, int controller, int value) {
		send(time, channel, "control " + controller + " " + value);
	}

	public void bendPitch(double time, int channel, int value) {
		send(time, channel, "bendPitch " + value);
	}

	private void send(final double time, int channel, String message) {
		final String line = Math.round(time * 1000) / 1000.0 + " " + channel + " " + message;
		JMSL.scheduler.post(new ScheduledEvent() {
			private double playTime = time;

			public void setPlayTime(double time) {
				playTime = time;
			}

			public double getPlayTime() {
				return playTime;
			}

			public void play() {
				JMSL.out.println(line);
			}
		});
	}
}
