// Stand-in for JMSL's MidiListener, written from this project's calls.
package com.softsynth.jmsl.midi;

/** Told of each MIDI message that comes in. */
public interface MidiListener {
	void handleNoteOn(double time, int channel, int key, int velocity);

	void handleNoteOff(double time, int channel, int key, int velocity);

	void handlePitchBend(double time, int channel, int lsb, int msb);

	void handlePolyphonicAftertouch(double time, int channel, int key, int pressure);

	void handleControlChange(double time, int channel, int controller, int value);

	void handleProgramChange(double time, int channel, int program);

	void handleChannelAftertouch(double time, int channel, int pressure);

	void handleSysEx(double time, byte[] data);
}
