package com.lorsarex.circuitgrabbag;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.WaveShaper;

/**
 * A sine oscillator shaped by a Chebyshev polynomial, under an amplitude
 * envelope and an oscillator amplitude envelope (which sets how many
 * harmonics sound), panned by a pan envelope to a two-part output (left,
 * right). Each noteOn queues the three envelopes.
 */
public class PanningChebyshevSynthNote extends SynthNote {
	static final int TABLE_SIZE = 1024;

	SineOscillator oscillator;
	WaveShaper waveShaper;
	PanUnit panner;
	EnvelopePlayer ampEnvPlayer, oscAmpEnvPlayer, panEnvPlayer;
	SynthEnvelope ampEnvelope, oscAmpEnvelope, panEnvelope;

	/**
	 * @param harmonics the amplitude of each harmonic, from the first
	 */
	public PanningChebyshevSynthNote(double[] harmonics) throws SynthException {
		this(chebyshev(harmonics));
	}

	public PanningChebyshevSynthNote(Polynomial polynomial) throws SynthException {
		add(oscillator = new SineOscillator());
		add(waveShaper = new WaveShaper());
		add(panner = new PanUnit());
		add(ampEnvPlayer = new EnvelopePlayer());
		add(oscAmpEnvPlayer = new EnvelopePlayer());
		add(panEnvPlayer = new EnvelopePlayer());

		// Each note builds its own table from the polynomial.
		waveShaper.setTable(table(polynomial));

		// A smaller oscillator amplitude reads only the middle of the table, which changes which
		// harmonics sound.
		oscAmpEnvPlayer.output.connect(oscillator.amplitude);
		oscillator.output.connect(waveShaper.input);
		ampEnvPlayer.output.connect(waveShaper.amplitude);
		waveShaper.output.connect(panner.input);
		panEnvPlayer.output.connect(panner.pan);

		// The note's frequency is the oscillator's. Its amplitude scales the amplitude envelope,
		// not the oscillator.
		addPort(frequency = oscillator.frequency);
		addPort(amplitude = ampEnvPlayer.amplitude);
		addPort(output = panner.output);
	}

	/** @return the values of the polynomial from -1 to 1, a waveshaper's table */
	public static double[] table(Polynomial polynomial) {
		double[] table = new double[TABLE_SIZE];
		for (int i = 0; i < TABLE_SIZE; i++) {
			// Index 0 maps to -1 and index 1023 to 1, in steps of 2/1023.
			table[i] = polynomial.evaluate(-1.0 + 2.0 * i / (TABLE_SIZE - 1));
		}
		return table;
	}

	/**
	 * @return the sum of the Chebyshev polynomials T1, T2... weighted by the
	 *         harmonics: a sine through it sounds those harmonics
	 */
	static Polynomial chebyshev(double[] harmonics) {
		// The sum reaches degree harmonics.length, so that many coefficients plus one.
		int n = harmonics.length + 1;
		double[] sum = new double[n];
		double[] previous = new double[n];
		double[] current = new double[n];
		previous[0] = 1; // T0 = 1
		current[1] = 1; // T1 = x
		for (int k = 1; k <= harmonics.length; k++) {
			for (int i = 0; i < n; i++) {
				// Harmonic k's weight multiplies Tk before Tk+1 is formed. For example, {0.5, 0.5}
				// gives 0.5x + 0.5(2x² - 1), coefficients {-0.5, 0.5, 1}.
				sum[i] += harmonics[k - 1] * current[i];
			}
			double[] next = new double[n]; // T(k+1) = 2x T(k) - T(k-1)
			for (int i = 0; i < n; i++) {
				// Multiplying by 2x shifts each coefficient up one power. The last pass's top term
				// is cut off, but it is never added to the sum.
				next[i] = (i > 0 ? 2 * current[i - 1] : 0) - previous[i];
			}
			previous = current;
			current = next;
		}
		return new Polynomial(sum);
	}

	public void setAmpEnvelope(double[] data) {
		ampEnvelope = new SynthEnvelope(data);
	}

	public void setOscAmpEnvelope(double[] data) {
		oscAmpEnvelope = new SynthEnvelope(data);
	}

	/** @param data (duration, pan) pairs, pans from -1 (left) to 1 (right) */
	public void setPanEnvelope(double[] data) {
		panEnvelope = new SynthEnvelope(data);
	}

	/** Queues the amplitude, oscillator amplitude and pan envelopes. */
	public void setStage(int time, int stage) {
		// Only stage 0 queues the envelopes; other stages do nothing.
		if (stage == 0) {
			queue(ampEnvPlayer, time, ampEnvelope);
			queue(oscAmpEnvPlayer, time, oscAmpEnvelope);
			queue(panEnvPlayer, time, panEnvelope);
		}
	}

	/** Queues the envelope at time on the player, in place of what was queued from then on. */
	public static void queue(EnvelopePlayer player, int time, SynthEnvelope envelope) {
		// Clearing from time drops envelope data still queued, so a new note restarts the
		// envelopes rather than following the old ones. The envelope must be set beforehand.
		player.envelopePort.clear(time);
		player.envelopePort.queue(time, envelope, 0, envelope.getNumFrames());
	}
}
