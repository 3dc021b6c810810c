/*
 * Checks two mixer programs and the hot-spots applet. Probe runs both mixers in a child JVM,
 * samples their pan lags and noise units at 1.5 s and 6 s, and prints tagged lines that the first
 * test parses. The second test starts the applet, presses panel buttons, sends note-ons, toggles
 * the mix checkbox and moves the gain bar. It checks the resulting unit connections, and that
 * stopping the applet stops the engine and removes the MIDI listener.
 */
package com.lorsarex.monkeyfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsarex.Capture;
import com.lorsarex.circuitgrabbag.LongChebyshevSynthNote;
import com.lorsarex.circuitgrabbag.LongChowRandom;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.view.JMSLScrollbar;
import com.softsynth.jsyn.Synth;

import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import org.junit.Test;

public class MonkeyFarmTest {
	/** Runs both mixer programs; prints their pans before and after their first 5 s. */
	public static class Probe {
		public static void main(String[] args) throws Exception {
			// Each mixer main runs on its own daemon thread; the captured loop variable is final
			// for the lambda.
			for (final boolean random : new boolean[] { false, true }) {
				Thread thread = new Thread(() -> {
					if (random)
						RandomPanningSynthMixer.main(args);
					else
						PanningSynthMixer.main(args);
				});
				thread.setDaemon(true);
				thread.start();
			}
			for (int i = 0; i < 2; i++) {
				// The first sample comes at 1.5 s, before the first 5 s change, and the second at
				// 6 s, after it.
				Thread.sleep(i == 0 ? 1500 : 4500);
				for (Object unit : Synth.getUnits())
					if (unit instanceof PanningSynthMixer) {
						PanningSynthMixer m = (PanningSynthMixer) unit;
						// Prints both lag inputs, then both half-lives, after the "pans" tag.
						System.out.println("pans " + m.lags[0].input.get() + " " + m.lags[1].input.get() + " "
								+ m.lags[0].halfLife.get() + " " + m.lags[1].halfLife.get());
					} else if (unit instanceof RandomPanningSynthMixer) {
						RandomPanningSynthMixer m = (RandomPanningSynthMixer) unit;
						System.out.println("noise " + m.noises[0].frequency.get() + " " + m.noises[0].amplitude.get());
					}
			}
			// System.exit ends the child JVM even if engine threads are still running.
			System.exit(0);
		}
	}

	@Test
	public void mixersChangePansEveryFiveSeconds() throws Exception {
		// Runs Probe in a separate JVM with the same classpath; stderr is merged into the output
		// that is read.
		Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
				Probe.class.getName()).redirectErrorStream(true).start();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		Vector pans = new Vector(), noise = new Vector();
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			String[] words = line.split(" ");
			double[] values = new double[words.length - 1];
			for (int i = 1; i < words.length; i++)
				values[i - 1] = Double.parseDouble(words[i]);
			if (words[0].equals("pans"))
				pans.addElement(values);
			else if (words[0].equals("noise"))
				noise.addElement(values);
		}
		process.waitFor();
		// Each sample time prints one line per mixer kind, so two samples give two lines of each
		// tag.
		assertEquals(2, pans.size());
		assertEquals(2, noise.size());
		double[] pansBefore = (double[]) pans.elementAt(0), pansAfter = (double[]) pans.elementAt(1);
		double[] noiseBefore = (double[]) noise.elementAt(0), noiseAfter = (double[]) noise.elementAt(1);
		// Before the change, the first pan is 0 and the first half-life is 0.1.
		assertEquals(0, pansBefore[0], 0);
		assertEquals(0.1, pansBefore[2], 0);
		for (int i = 0; i < 2; i++) {
			// After the change, each pan lies in [-1, 1) but is not 0, and each half-life lies in
			// [0, 1) but is not 0.1.
			assertTrue(pansAfter[i] >= -1 && pansAfter[i] < 1 && pansAfter[i] != 0);
			assertTrue(pansAfter[2 + i] >= 0 && pansAfter[2 + i] < 1 && pansAfter[2 + i] != 0.1);
		}
		// The noise starts at frequency 0 and amplitude 0. After 5 s it runs at amplitude 1 with a
		// frequency between 0 and 10.
		assertEquals(0, noiseBefore[0], 0);
		assertEquals(0, noiseBefore[1], 0);
		assertTrue(noiseAfter[0] > 0 && noiseAfter[0] < 10);
		assertEquals(1, noiseAfter[1], 0);
	}

	static void press(InstrumentControllerPanel panel) {
		// The on/off button is the panel's component 1; each press toggles the panel's instrument.
		InstrumentControllerPanelOnOffButton button = (InstrumentControllerPanelOnOffButton) panel.getComponent(1);
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
	}

	@Test
	public void hotSpotsAppletSwitchesPanelInstrumentsIntoThePanningMixer() throws Exception {
		// Stops the engine first so the applet starts it afresh; the final assertion expects it
		// stopped again.
		Synth.stopEngine();
		MusicForHotSpotsApplet.main(new String[0]);
		Frame frame = null;
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getComponentCount() > 0 && f.getComponent(0) instanceof MusicForHotSpotsApplet)
				frame = f;
		MusicForHotSpotsApplet applet = (MusicForHotSpotsApplet) frame.getComponent(0);
		try {
			MusicForHotSpotsAppletBuilder builder = applet.builder;
			RandomPanningSynthMixer mixer = builder.getMixer();
			assertTrue(JMSL.midi.getMidiListeners().contains(builder));
			assertEquals(4, ((Container) applet.getComponent(0)).getComponentCount());
			// The line input goes to panner 4.
			assertTrue(mixer.isRunning() && builder.lineIn.output.feeds(0, mixer.panners[4].input, 0));

			InstrumentControllerPanel one = builder.instrumentPanelOne;
			// The first press starts a Chebyshev note on panner 0 and sets noise 0 to frequency
			// 10. The second press frees the note.
			press(one);
			MonkeyFarmInstrument first = one.instrument;
			assertTrue(first.note instanceof LongChebyshevSynthNote && first.note.isRunning());
			assertTrue(first.getOutput().feeds(0, mixer.panners[0].input, 0));
			assertEquals(10, mixer.noises[0].frequency.get(), 1e-9);
			assertTrue(!first.note.isFreeAt(Synth.getTickCount()));
			press(one);
			assertTrue(first.note.isFreeAt(Synth.getTickCount()));

			// Choice 1 selects the Chow instrument; pressing replaces the instrument and stops the
			// old note.
			one.choice.select(1);
			press(one);
			assertTrue(one.instrument.note instanceof LongChowRandom && !first.note.isRunning());

			// Pitch 62 on channel 1 turns on panel two and sets noise 1 to the velocity scaled to
			// 10, 100 / 127 * 10, about 7.87. Pitch 61 only prints "61".
			builder.handleNoteOn(0, 1, 62, 100);
			assertTrue(builder.instrumentPanelTwo.instrument.note.isRunning());
			assertEquals(100 / 127.0 * 10, mixer.noises[1].frequency.get(), 1e-9);
			assertEquals("61", Capture.printed(() -> builder.handleNoteOn(0, 1, 61, 100)).trim());

			Checkbox mix = builder.mixCheckbox;
			mix.setState(true);
			// setState does not notify listeners, so an ItemEvent is dispatched. Mixing then
			// routes mixer output 1 through the add unit into line-out input part 1.
			mix.dispatchEvent(new ItemEvent(mix, ItemEvent.ITEM_STATE_CHANGED, mix, ItemEvent.SELECTED));
			assertTrue(builder.addUnit.isRunning() && mixer.getOutput(1).feeds(0, builder.addUnit.inputB, 0));
			assertTrue(builder.addUnit.output.feeds(0, builder.lineOut.input, 1));

			JMSLScrollbar gain = builder.scrollbar;
			gain.setValue(30);
			gain.dispatchEvent(new AdjustmentEvent(gain, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
					AdjustmentEvent.TRACK, 30));
			// A bar value of 30 sets gain 0.3 on mixer input 8 to output 0 and on input 9 to
			// output 1.
			assertEquals(0.3, mixer.mixer.getGain(8, 0), 1e-9);
			assertEquals(0.3, mixer.mixer.getGain(9, 1), 1e-9);
		} finally {
			applet.stop();
			frame.dispose();
		}
		assertTrue(!JMSL.midi.getMidiListeners().contains(applet.builder) && !Synth.isRunning());
	}
}
