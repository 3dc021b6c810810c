/*
 * JUnit tests for the circuitgrabbag voices. Most run a program's main, close the SynthFrame it
 * opens and inspect the JSyn units left running, comparing values queued on their inputs and
 * envelope ports with the expected notes and timing. Timed input values are read as {tick, value}
 * pairs and queue entries as arrays of tick and data. Others check a plucked string's wiring and
 * queued pluck, that Chebyshev polynomials turn a cosine into its harmonics, and that generated
 * envelope data spans its duration.
 */
package com.lorsarex.circuitgrabbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorsarex.util.SynthFrame;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jmsl.util.TuningTable;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthQueue;

import java.awt.Frame;
import java.util.Vector;

import org.junit.Test;

public class CircuitGrabBagTest {
	interface Main {
		void run(String[] args) throws Exception;
	}

	/** Runs a main that opens a SynthFrame; returns the voices of that class the engine runs. */
	static Vector runningVoices(Main main, Class voiceClass) throws Exception {
		// Stopping the engine first means the later isRunning check shows that main itself started
		// it.
		Synth.stopEngine();
		main.run(new String[0]);
		boolean framed = false;
		for (Frame f : Frame.getFrames())
			if (f instanceof SynthFrame && f.isVisible()) {
				framed = true;
				f.dispose();
			}
		// Fails unless main showed a SynthFrame and left the engine running.
		assertTrue(framed && Synth.isRunning());
		Vector voices = new Vector();
		// Compares the exact class, so subclasses and other voice classes are not counted.
		for (Object unit : Synth.getUnits())
			if (unit.getClass() == voiceClass)
				voices.addElement(unit);
		return voices;
	}

	/**
	 * Entry i of the input's timed values, used as {tick, value}.
	 */
	static double[] timed(SynthInput input, int i) {
		return (double[]) input.getTimedValues().elementAt(i);
	}

	/**
	 * Tick of queue entry i; each entry is an array whose first element is an Integer tick.
	 */
	static int queuedTime(SynthQueue queue, int i) {
		return ((Integer) ((Object[]) queue.getQueued().elementAt(i))[0]).intValue();
	}

	@Test
	public void longChebyshevSynthNoteQueuesFiveNotesEachTwoSecondsApart() throws Exception {
		// Two notes are expected, starting at 150 and 175 in either order.
		Vector notes = runningVoices(LongChebyshevSynthNote::main, LongChebyshevSynthNote.class);
		assertEquals(2, notes.size());
		for (int n = 0; n < 2; n++) {
			LongChebyshevSynthNote note = (LongChebyshevSynthNote) notes.elementAt(n);
			double first = timed(note.frequency, 0)[1];
			assertTrue(first == 150 || first == 175);
			for (int i = 0; i < 5; i++) {
				// Each note rises by 50 per step: one starting at 150 gets 150, 200, 250, 300,
				// 350.
				assertEquals(first + 50 * i, timed(note.frequency, i)[1], 0);
				// The amp and pan envelopes are queued at the same tick as each frequency change.
				assertEquals(timed(note.frequency, i)[0], queuedTime(note.ampEnvPlayer.envelopePort, i), 0);
				assertEquals(timed(note.frequency, i)[0], queuedTime(note.panEnvPlayer.envelopePort, i), 0);
				if (i > 0)
					assertEquals(2 * Synth.getTickRate(), timed(note.frequency, i)[0] - timed(note.frequency, i - 1)[0], 1);
			}
		}
	}

	@Test
	public void longChowRandomQueuesTwentyNotesSevenSecondsApart() throws Exception {
		Vector notes = runningVoices(LongChowRandom::main, LongChowRandom.class);
		LongChowRandom note = (LongChowRandom) notes.elementAt(0);
		int frequency = 200;
		for (int i = 0; i < 20; i++) {
			double[] set = timed(note.carrier.frequency, i);
			assertEquals(frequency, set[1], 0);
			// Pan and modulator envelopes start on the tick of each carrier frequency change.
			assertEquals(set[0], queuedTime(note.panEnvPlayer.envelopePort, i), 0);
			assertEquals(set[0], queuedTime(note.modEnvPlayer.envelopePort, i), 0);
			if (i > 0)
				assertEquals(7 * Synth.getTickRate(), set[0] - timed(note.carrier.frequency, i - 1)[0], 1);
			// The compound assignment truncates to int each step: 200, 280, 224, 313, 250, and so
			// on.
			frequency *= i % 2 == 0 ? 1.4 : 0.8;
		}
	}

	/** Checks that the allocator's voices played one note per scale step, a second apart. */
	static void assertScaleOnVoices(Vector voices) {
		// The allocator should spread the twelve notes over five to eight voices.
		assertTrue(voices.size() >= 5 && voices.size() <= 8);
		Vector sets = new Vector();
		for (Object voice : voices)
			sets.addAll(((PanningChebyshevSynthNote) voice).frequency.getTimedValues());
		// Sorting every voice's frequency settings by tick restores play order across voices.
		sets.sort((a, b) -> Double.compare(((double[]) a)[0], ((double[]) b)[0]));
		assertEquals(12, sets.size());
		for (int i = 0; i < 12; i++) {
			// Step i of the scale is compared with a fresh default TuningTable.
			assertEquals(new TuningTable().getFrequency(i, 5), ((double[]) sets.elementAt(i))[1], 1e-9);
			if (i > 0)
				assertEquals(Synth.getTickRate(), ((double[]) sets.elementAt(i))[0] - ((double[]) sets.elementAt(i - 1))[0], 1);
		}
	}

	@Test
	public void chebyshevAllocatorsPlayOneNotePerScaleStep() throws Exception {
		assertScaleOnVoices(runningVoices(LongChebyshevAllocator::main, LongChebyshevSynthNote.class));
		Vector rings = runningVoices(LongChebRingAllocator::main, LongChebRing.class);
		assertScaleOnVoices(rings);
		LongChebRing ring = (LongChebRing) rings.elementAt(0);
		// The ring oscillator runs at the note frequency times ringDepth.
		assertEquals(timed(ring.frequency, 0)[1] * ring.ringDepth, timed(ring.ringOscillator.frequency, 0)[1], 1e-9);
		// The panner is fed by the ring modulator, not straight by the wave shaper.
		assertTrue(ring.ringModulator.output.feeds(0, ring.panner.input, 0));
		assertTrue(!ring.waveShaper.output.feeds(0, ring.panner.input, 0));
	}

	@Test
	public void chowRandomAllocatorPlaysOneNotePerScaleStep() throws Exception {
		Vector voices = runningVoices(LongChowRandomAllocator::main, LongChowRandom.class);
		Vector sets = new Vector();
		for (Object voice : voices)
			sets.addAll(((LongChowRandom) voice).carrier.frequency.getTimedValues());
		assertEquals(12, sets.size());
		// Twelve notes on at most eight voices means voices are reused.
		assertTrue(voices.size() <= 8);
	}

	@Test
	public void pluckQueuesPluckSampleAtCurrentTick() {
		// The argument 0.02 shows up as the delay maximum, with the delay set to half of it, 0.01.
		NewPluckedString string = new NewPluckedString(0.02);
		assertEquals(20000, string.rate.get(), 0);
		assertEquals(-0.999, string.feedback.get(), 0);
		assertEquals(0.01, string.delay.get(), 0);
		assertEquals(0.02, string.delay.getMaximum(), 0);
		// Loop: the delay feeds the filter, and the feedback mixer feeds back into the delay.
		assertTrue(string.delayUnit.output.feeds(0, string.filter.input, 0));
		assertTrue(string.feedbackMixer.output.feeds(0, string.delayUnit.input, 0));
		int before = Synth.getTickCount();
		string.pluck();
		int at = queuedTime(string.pluckSamplePort, 0);
		// pluck queues its sample at the tick current when called, so it lies between the counts
		// read before and after.
		assertTrue(at >= before && at <= Synth.getTickCount());
		assertSame(string.pluckSample, ((Object[]) string.pluckSamplePort.getQueued().elementAt(0))[1]);
	}

	@Test
	public void chebyshevPolynomialsTurnCosineIntoItsHarmonics() {
		// Coefficient k weights T(k+1): since Tn(cos t) = cos(n t), p(cos t) = 0.5 cos t + 0.25
		// cos 3t.
		Polynomial p = PanningChebyshevSynthNote.chebyshev(new double[] { 0.5, 0, 0.25 });
		for (double theta = 0; theta < 3; theta += 0.3)
			assertEquals(0.5 * Math.cos(theta) + 0.25 * Math.cos(3 * theta), p.evaluate(Math.cos(theta)), 1e-9);
		HarmPolyPool.init();
		assertEquals(HarmPolyPool.POOL_SIZE, HarmPolyPool.size());
		// Every pooled polynomial must stay within [-1, 1] on [-1, 1], checked in 0.1 steps.
		for (int i = 0; i < HarmPolyPool.size(); i++)
			for (double x = -1; x <= 1; x += 0.1)
				assertTrue(Math.abs(HarmPolyPool.get(i).evaluate(x)) <= 1 + 1e-9);
	}

	@Test
	public void envelopeDataSpansItsDurationBetweenLowAndHighFromAndToLowAsFlagged() {
		for (int k = 0; k < 2; k++) {
			// Total duration 2.5, 40 segments, values in [3, 5), with exactly one of the two flags
			// set for k = 0 and k = 1.
			double[] data = EnvelopeDataGenerator.exponentialDistFractalValues(2.5, 40, 3, 5, k == 0, k == 1);
			// Data alternates duration and value, so 40 segments give 80 numbers.
			assertEquals(80, data.length);
			double duration = 0;
			for (int i = 0; i < 40; i++) {
				duration += data[i * 2];
				assertTrue(data[i * 2] > 0 && data[i * 2 + 1] >= 3 && data[i * 2 + 1] < 5);
			}
			// Segment durations must sum to the requested 2.5.
			assertEquals(2.5, duration, 1e-9);
			// With the second flag, the first value is the low 3; with the first flag, the last
			// value is.
			assertEquals(k == 1, data[1] == 3);
			assertEquals(k == 0, data[79] == 3);
		}
	}
}
