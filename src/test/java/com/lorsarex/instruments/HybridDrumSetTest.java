/*
 * Tests HybridDrumSet and the programs built on it by reading strikes back from the running drums.
 * Each drum's pitch comes from its body frequency, and each queued envelope gives its tick, the
 * matching timed amplitude and its third data value as the hold. Two public static helpers check a
 * drum main's mixer scrollbars and polyrhythmic strike timing, and that a chooser hands out every
 * drum pitch once.
 */
package com.lorsarex.instruments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsarex.Capture;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.IntSupplier;

import org.junit.Test;

public class HybridDrumSetTest {
	/** @return each strike queued on the drums the engine runs: {pitch, tick, amplitude, hold} */
	static Vector strikes() {
		Vector strikes = new Vector();
		for (Object unit : Synth.getUnits())
			if (unit instanceof HybridDrumSet.Drum) {
				HybridDrumSet.Drum drum = (HybridDrumSet.Drum) unit;
				// Frequency to MIDI note number, 69 + 12 log2(f / 440), rounded; e.g. 261.63 gives
				// 60.
				double pitch = Math.round(69 + 12 * Math.log(drum.body.frequency.get() / 440) / Math.log(2));
				Vector amps = drum.envelope.amplitude.getTimedValues(), queued = drum.envelope.envelopePort.getQueued();
				// Pairs the i-th timed amplitude with the i-th queued envelope.
				for (int i = 0; i < queued.size(); i++) {
					Object[] q = (Object[]) queued.elementAt(i);
					strikes.addElement(new double[] { pitch, ((Integer) q[0]).intValue(), ((double[]) amps.elementAt(i))[1],
							((SynthEnvelope) q[1]).getData()[2] });
				}
			}
		return strikes;
	}

	static void scrollbars(Container container, Vector values) {
		for (Component c : container.getComponents())
			if (c instanceof Scrollbar)
				values.addElement(((Scrollbar) c).getValue());
			else if (c instanceof Container)
				scrollbars((Container) c, values);
	}

	/**
	 * Runs a drum main for 0.3 s: its window shows the mixer's two channels
	 * (pan 0 and 1, amp 0.7); the drums 60 and 86 are struck together
	 * at once, then each every 1.25 x hold, a beat of 1, 2 or 4 of 2 to 7.
	 */
	public static void assertMainPlaysTwoDrumsInPolyrhythm(Capture.Job main) throws Exception {
		Synth.stopEngine();
		main.run();
		int launched = Synth.getTickCount();
		Thread.sleep(300);
		Vector values = new Vector();
		for (Frame f : Frame.getFrames())
			if (f.isVisible()) {
				scrollbars(f, values);
				f.dispose();
			}
		// Scrollbar values of shown windows in layout order: pan 0 and amp 70, then pan 100 and
		// amp 70.
		assertEquals(Arrays.asList(0, 70, 100, 70), values);
		Vector strikes = strikes();
		double[][] first = new double[128][], last = new double[128][];
		for (int i = 0; i < strikes.size(); i++) {
			double[] s = (double[]) strikes.elementAt(i);
			int pitch = (int) s[0];
			assertTrue(pitch == 60 || pitch == 86);
			assertTrue(s[2] >= 0.2 && s[2] < 0.8);
			boolean division = false;
			for (int d = 2; d <= 7; d++)
				for (int b = 1; b <= 4; b *= 2)
					division |= Math.abs(s[3] - 0.8 * b / d) < 1e-9;
			assertTrue(division);
			if (first[pitch] == null)
				first[pitch] = s;
			else
				assertEquals(last[pitch][1] + last[pitch][3] / 0.8 * Synth.getTickRate(), s[1], 2);
			last[pitch] = s;
		}
		// Both drums start together, and within 0.05 s of the tick read right after main.
		assertEquals(first[60][1], first[86][1], 1);
		assertEquals(launched, first[60][1], 0.05 * Synth.getTickRate());
	}

	/** Draws as many drums as there are drum pitches: each pitch once. */
	public static void assertHandsOutEachDrumPitchOnce(IntSupplier chooseDrum) {
		// One draw per pitch; the sorted draws must equal the sorted pitches, so a duplicate or a
		// miss fails.
		int[] chosen = new int[DrumPitches.PITCHES.length];
		for (int i = 0; i < chosen.length; i++)
			chosen[i] = chooseDrum.getAsInt();
		Arrays.sort(chosen);
		int[] pitches = DrumPitches.PITCHES.clone();
		Arrays.sort(pitches);
		assertArrayEquals(pitches, chosen);
	}

	@Test
	public void strikesTheDrumOfThePitchAtTheTickOfTimeAndRestsOnPitchZero() {
		Synth.stopEngine();
		HybridDrumSet set = new HybridDrumSet("set");
		set.getMusicDevice().open();
		set.buildFromAttributes();
		double time = JMSL.now() + 1;
		int tick = Synth.getTickCount() + (int) Synth.getTickRate();
		// Pitch 0 is a rest: play still returns time + 3 x 0.5, but strikes nothing.
		assertEquals(time + 1.5, set.play(time, 3, new double[] { 0.5, 0, 0.4, 0.2 }), 1e-9);
		assertEquals(0, strikes().size());
		set.play(time, 3, new double[] { 0.5, 41, 0.4, 0.2 });
		double[] strike = (double[]) strikes().elementAt(0);
		assertEquals(41, strike[0], 0);
		// The strike falls on the tick one second ahead, within 2 ticks.
		assertEquals(tick, strike[1], 2);
		assertEquals(0.4, strike[2], 0);
		// The hold is duration times the fourth value, 3 x 0.2 = 0.6, and the amplitude is the
		// third value, 0.4.
		assertEquals(0.6, strike[3], 1e-9);
		// Only one strike, since the earlier rest queued nothing.
		assertEquals(1, strikes().size());
	}
}
