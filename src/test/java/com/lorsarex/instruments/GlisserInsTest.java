/*
 * Tests one GlisserIns note: play returns its end time, the allocator keeps the playing voice busy
 * until then, and the voice's glide and amplitude envelopes, vibrato and amplitude follow the
 * note's data.
 */
package com.lorsarex.instruments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.lorsarex.circuitgrabbag.HarmPolyPool;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthQueue;

import org.junit.Test;

public class GlisserInsTest {
	/**
	 * Data of the envelope most recently queued on the port.
	 */
	static double[] queued(SynthQueue queue) {
		Object[] entry = (Object[]) queue.getQueued().lastElement();
		return ((SynthEnvelope) entry[1]).getData();
	}

	@Test
	public void noteHoldsStartThenGlidesToEndWithVibratoOnItsOwnVoice() {
		HarmPolyPool.init();
		GlisserIns glisser = new GlisserIns(2, 8);
		double now = JMSL.now();
		double[] data = { 2.0, 5, 0.5, 0.8, 440, 660, 0.1, 6, 0.05 };
		// The end is now plus duration 1.5 times the first value 2.0, i.e. now + 3.0.
		assertEquals(now + 3.0, glisser.play(now, 1.5, data), 1e-9);
		// the voice that plays is busy until the note ends
		Object other = glisser.getAllocator().steal(Synth.getTickCount());
		GlisserIns.GlissVoice voice = (GlisserIns.GlissVoice) glisser.getAllocator().steal(
				Synth.getTickCount() + (int) (3.1 * Synth.getTickRate()));
		assertNotSame(voice, other);
		assertArrayEquals(new double[] { 0.001, 440, 2.5, 440, 0.5, 660 }, queued(voice.glide.envelopePort), 1e-9);
		assertArrayEquals(new double[] { 0.3, 1, 2.4, 1, 0.3, 0 }, queued(voice.envelope.envelopePort), 1e-9);
		assertEquals(6, voice.vibrato.frequency.get(), 0);
		assertEquals(0.05, voice.vibrato.amplitude.get(), 0);
		assertEquals(0.8, voice.amplitude.get(), 0);
	}
}
