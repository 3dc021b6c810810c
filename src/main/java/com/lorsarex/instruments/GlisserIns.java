package com.lorsarex.instruments;

import com.lorsarex.circuitgrabbag.HarmPolyPool;
import com.lorsarex.circuitgrabbag.PanningChebyshevSynthNote;
import com.softsynth.jmsl.InstrumentAdapter;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.jsyn.BussedVoiceAllocatorMultiOut;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.MultiplyAddUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.WaveShaper;

/**
 * A glisser played as a JMSL instrument: each element {duration, pitch (not
 * used: the frequencies follow), gliss time, amplitude, start frequency, end
 * frequency, attack fraction, vibrato rate, vibrato depth} is a note that holds
 * the start frequency, then glides to the end frequency over the gliss time
 * that ends the note, with vibrato. The notes play on the voices of an
 * allocator, each voice a sine shaped by a polynomial of HarmPolyPool (call
 * HarmPolyPool.init() first), on one of its output channels.
 */
public class GlisserIns extends InstrumentAdapter {
	private final BussedVoiceAllocatorMultiOut allocator;
	private final int channels;

	public GlisserIns(int voices, int channels) {
		this.channels = channels;
		allocator = new BussedVoiceAllocatorMultiOut(voices) {
			public SynthCircuit makeVoice() {
				// Each voice gets its own polynomial, picked at random from the pool when the
				// allocator makes it, so voices differ in timbre. HarmPolyPool.init() must have
				// run before the first voice is made.
				return addVoiceToMix(new GlissVoice(HarmPolyPool.get(JMSLRandom.choose(HarmPolyPool.size()))));
			}
		};
		// The number of outputs is set before the readers are built and the allocator is started.
		allocator.setNumOutputs(channels);
		allocator.buildReaders();
		allocator.start();
	}

	public BussedVoiceAllocatorMultiOut getAllocator() {
		return allocator;
	}

	/** Plays the element as a note on a voice the allocator hands out. */
	public double play(double time, double timeStretch, double[] data) {
		double duration = timeStretch * data[0];
		// The note starts on the synth tick of its scheduled JMSL time, not at the moment play
		// runs.
		int tick = HybridDrumSet.tickAt(time);
		((GlissVoice) allocator.steal(tick)).play(tick, duration, data);
		// The next element starts when this note ends, stretched duration included.
		return time + duration;
	}

	public int getNumOutputs() {
		return channels;
	}

	public SynthOutput getOutput(int i) {
		return allocator.getOutput(i);
	}

	/** A sine shaped by a polynomial, its frequency gliding with vibrato. */
	static class GlissVoice extends SynthNote {
		final EnvelopePlayer glide = new EnvelopePlayer();
		final SineOscillator vibrato = new SineOscillator();
		final MultiplyAddUnit vibratoDepth = new MultiplyAddUnit();
		final SineOscillator oscillator = new SineOscillator();
		final WaveShaper waveShaper = new WaveShaper();
		final EnvelopePlayer envelope = new EnvelopePlayer();

		GlissVoice(Polynomial polynomial) {
			add(glide);
			add(vibrato);
			add(vibratoDepth);
			add(oscillator);
			add(waveShaper);
			add(envelope);
			// frequency x (1 + depth x sine)
			vibrato.output.connect(vibratoDepth.inputA);
			glide.output.connect(vibratoDepth.inputB);
			// With A the vibrato sine times depth, A*B + C gives frequency x (1 + depth x sine).
			// For example, 440 Hz at depth 0.02 swings between 431.2 and 448.8 Hz.
			glide.output.connect(vibratoDepth.inputC);
			vibratoDepth.output.connect(oscillator.frequency);
			// The sine runs at full scale so the shaper reads its whole table. Loudness comes only
			// from the envelope on the shaper's amplitude.
			oscillator.amplitude.set(1.0);
			oscillator.output.connect(waveShaper.input);
			waveShaper.setTable(PanningChebyshevSynthNote.table(polynomial));
			envelope.output.connect(waveShaper.amplitude);
			// noteOn's amplitude scales the amplitude envelope.
			addPort(amplitude = envelope.amplitude);
			addPort(output = waveShaper.output);
		}

		/** Queues the glide and the amplitude envelope at tick; the note ends duration seconds later. */
		void play(int tick, double duration, double[] data) {
			vibrato.frequency.set(tick, data[7]);
			vibrato.amplitude.set(tick, data[8]);
			// The glide fills the last data[2] seconds. For example, duration 4 and gliss 1.5 hold
			// the start frequency for 2.5 s. A gliss longer than the note gives a hold of 0, so
			// the whole note glides.
			double hold = Math.max(0.0, duration - data[2]);
			// The first 0.001 s segment jumps to the start frequency.
			PanningChebyshevSynthNote.queue(glide, tick, new SynthEnvelope(new double[] {
					0.001, data[4], hold, data[4], duration - hold, data[5] }));
			// Attack and release are each this fraction of the note. For example, duration 2 and
			// fraction 0.1 give 0.2 s up, 1.6 s held and 0.2 s down. The fraction must stay within
			// 0 to 0.5 so the middle segment is not negative.
			double attack = data[6] * duration;
			PanningChebyshevSynthNote.queue(envelope, tick, new SynthEnvelope(new double[] {
					attack, 1.0, duration - 2 * attack, 1.0, attack, 0.0 }));
			noteOn(tick, data[4], data[3]);
			// Seconds are turned into synth ticks.
			noteOff(tick + (int) (duration * Synth.getTickRate()));
		}
	}
}
