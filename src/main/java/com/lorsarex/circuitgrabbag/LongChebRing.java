/*
 * Reroutes the parent's voice so the waveshaper output is multiplied by a unit-amplitude sine
 * before reaching the panner, and tunes that sine at each noteOn.
 */
package com.lorsarex.circuitgrabbag;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.MultiplyAddUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthException;

/**
 * LongChebyshevSynthNote's voice, ring modulated: the shaped signal is
 * multiplied by a sine at ringDepth times the note's frequency.
 */
public class LongChebRing extends LongChebyshevSynthNote {
	SineOscillator ringOscillator;
	MultiplyAddUnit ringModulator;
	double ringDepth;

	public LongChebRing(double duration, Polynomial polynomial, double ringDepth) throws SynthException {
		super(duration, polynomial);
		this.ringDepth = ringDepth;
		add(ringOscillator = new SineOscillator());
		add(ringModulator = new MultiplyAddUnit());
		ringOscillator.amplitude.set(1.0);

		// Dropping the direct waveshaper-to-panner link leaves only the ring-modulated product at
		// the panner.
		waveShaper.output.disconnect(panner.input);
		waveShaper.output.connect(ringModulator.inputA);
		ringOscillator.output.connect(ringModulator.inputB);
		ringModulator.output.connect(panner.input);
	}

	public void noteOn(int time, double frequency, double amplitude) {
		// With ringDepth 2 and a 220 Hz note, the ring sine runs at 440 Hz, set at the same tick
		// as the note.
		ringOscillator.frequency.set(time, frequency * ringDepth);
		super.noteOn(time, frequency, amplitude);
	}
}
