package com.lorsarex.circuitgrabbag;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

/**
 * Chowning's FM: a modulator at the note's frequency times the ratio drives
 * the carrier's frequency. ampEnvelope shapes the carrier's amplitude and
 * modEnvelope the modulation index; both are queued at each noteOn. The
 * carrier goes through a pan unit to a two-part output (left, right), whose
 * pan envelope, panEnvelope, panEnvPlayer plays.
 */
public class PanningChowRandom extends SynthNote {
	SineOscillator carrier, modulator;
	PanUnit panner;
	EnvelopePlayer ampEnvPlayer, modEnvPlayer, panEnvPlayer;
	SynthEnvelope ampEnvelope, modEnvelope, panEnvelope;
	/**
	 * A non-integer ratio gives inharmonic partials.
	 */
	double ratio = 1.4;

	public PanningChowRandom() throws SynthException {
		add(carrier = new SineOscillator());
		add(modulator = new SineOscillator());
		add(panner = new PanUnit());
		add(ampEnvPlayer = new EnvelopePlayer());
		add(modEnvPlayer = new EnvelopePlayer());
		add(panEnvPlayer = new EnvelopePlayer());

		modEnvPlayer.output.connect(modulator.amplitude);
		modulator.output.connect(carrier.frequency);
		ampEnvPlayer.output.connect(carrier.amplitude);
		carrier.output.connect(panner.input);
		panEnvPlayer.output.connect(panner.pan);

		addPort(amplitude = ampEnvPlayer.amplitude);
		addPort(output = panner.output);
	}

	/** @param data (duration, pan) pairs, pans from -1 (left) to 1 (right) */
	public void setPanEnvelope(double[] data) {
		panEnvelope = new SynthEnvelope(data);
	}

	/** Sets the carrier and modulator frequencies, then queues the amplitude and modulation envelopes. */
	public void noteOn(int time, double frequency, double amplitude) {
		carrier.frequency.set(time, frequency);
		modulator.frequency.set(time, frequency * ratio);
		// The modulator's amplitude is its frequency, so envelope levels read as modulation index.
		// For example, a 200 Hz note gives a 280 Hz modulator, and level 2 deviates by 560 Hz.
		modEnvPlayer.amplitude.set(time, frequency * ratio);
		super.noteOn(time, frequency, amplitude);
		// The amplitude and modulation envelopes restart at each note; both must be set first.
		PanningChebyshevSynthNote.queue(ampEnvPlayer, time, ampEnvelope);
		PanningChebyshevSynthNote.queue(modEnvPlayer, time, modEnvelope);
	}
}
