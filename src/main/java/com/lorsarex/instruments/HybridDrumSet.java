package com.lorsarex.instruments;

import com.softsynth.jmsl.InstrumentAdapter;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicDevice;
import com.softsynth.jmsl.jsyn.JSynMusicDevice;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthMixer;
import com.softsynth.jsyn.SynthOutput;

import java.util.Hashtable;

/**
 * A drum set played as a JMSL instrument: one drum for each of the
 * DrumPitches, tuned to its pitch, placed from left (lowest) to right
 * (highest) in a mix with two outputs, left and right. Each element
 * {duration, pitch, amplitude, hold} strikes the drum of its pitch at its
 * time; pitch 0 is a rest.
 */
public class HybridDrumSet extends InstrumentAdapter {
	/**
	 * The rise of each strike, in seconds.
	 */
	static final double ATTACK = 0.002;

	private final String name;
	private final Hashtable drums = new Hashtable();
	private SynthMixer mix;

	public HybridDrumSet(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public MusicDevice getMusicDevice() {
		return JSynMusicDevice.instance();
	}

	/** Builds and starts the drums and their mix. */
	public void buildFromAttributes() {
		int[] pitches = DrumPitches.PITCHES;
		mix = new SynthMixer(pitches.length, 2);
		for (int i = 0; i < pitches.length; i++) {
			// MIDI pitch to Hz: 69 gives 440, 57 gives 220, 81 gives 880.
			Drum drum = new Drum(440.0 * Math.pow(2.0, (pitches[i] - 69) / 12.0));
			// Runs 0 for the first pitch to 1 for the last, so at least two pitches are needed.
			double place = (double) i / (pitches.length - 1);
			mix.connectInput(i, drum.body.output, 0);
			// The two gains always sum to 1. For example, place 0.25 gives left 0.75 and right
			// 0.25.
			mix.setGain(i, 0, 1 - place);
			mix.setGain(i, 1, place);
			drum.start();
			// The table is keyed by Integer pitch, so play must look the drum up the same way. A
			// duplicate pitch replaces the earlier drum in the table, but both stay in the mix.
			drums.put(new Integer(pitches[i]), drum);
		}
		mix.start();
	}

	/** Strikes the drum of the pitch at the tick of time, unless the pitch is 0. */
	public double play(double time, double timeStretch, double[] data) {
		// The pitch is truncated to int. A pitch with no drum, such as 0, finds null and nothing
		// sounds.
		Drum drum = (Drum) drums.get(new Integer((int) data[1]));
		if (drum != null) {
			drum.strike(tickAt(time), data[2], timeStretch * data[3]);
		}
		return super.play(time, timeStretch, data);
	}

	/** @return the synth tick at a time on JMSL's clock, whichever clock that is */
	static int tickAt(double time) {
		// The offset from now, in seconds, is rounded to ticks. A time already past gives a tick
		// before the current one.
		return Synth.getTickCount() + (int) Math.round((time - JMSL.now()) * Synth.getTickRate());
	}

	public int getNumOutputs() {
		return 2;
	}

	public SynthOutput getOutput(int i) {
		return mix.getOutput(i);
	}

	/** A sine tuned to the drum's pitch, under a struck envelope. */
	static class Drum extends SynthCircuit {
		final SineOscillator body = new SineOscillator();
		final EnvelopePlayer envelope = new EnvelopePlayer();

		Drum(double frequency) {
			add(body);
			add(envelope);
			body.frequency.set(frequency);
			envelope.output.connect(body.amplitude);
		}

		/** Rises to amplitude at tick, then dies away over hold seconds. */
		void strike(int tick, double amplitude, double hold) {
			envelope.amplitude.set(tick, amplitude);
			// Drops segments still queued, so a new strike cuts off the decay of the one before.
			envelope.envelopePort.clear(tick);
			// Queues both frames: up to 1 over ATTACK, then down to 0 over hold. The amplitude set
			// above scales both.
			envelope.envelopePort.queue(tick, new SynthEnvelope(new double[] { ATTACK, 1.0, hold, 0.0 }), 0, 2);
		}
	}
}
