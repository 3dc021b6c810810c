/*
 * JUnit tests for the guitarbot instruments, collections and programs, judged by the MIDI messages
 * they send. Messages are captured as printed lines of time, channel, kind and values, and
 * byChannel buckets them into channels 1 to 4 with times in milliseconds from launch. play
 * launches a collection at a whole millisecond and waits on a stop latch, and assertPlays builds
 * one shape per channel and compares each channel's messages with one expected list. The GUI and
 * MIDI test programs run in a child JVM through Driver, whose output is read line by line.
 */
package com.lorsarex.guitarbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsarex.Capture;
import com.lorsarex.util.ChildManagerPanel;
import com.lorsarex.util.SequentialCollectionLauncherPanel;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.ParallelCollection;
import com.softsynth.jmsl.midi.MidiIO_MidiShare;
import com.softsynth.jmsl.view.MusicShapeEditor;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.IntFunction;

import org.junit.Test;

public class GuitarbotTest {
	/** In its own process: the GUI, its first child checked and launched; or the MIDI test, closed. */
	public static class Driver {
		/**
		 * args[0] picks the program, and the whole array, mode included, is passed to that
		 * program's main.
		 */
		public static void main(String[] args) throws Exception {
			if (args[0].equals("gui")) {
				GuitarbotGUI.main(args);
				// Walks fixed component indexes: the first frame's first component, then that
				// container's first child.
				Container glisser = (Container) ((Container) Frame.getFrames()[0].getComponent(0)).getComponent(0);
				Checkbox box = (Checkbox) ((ChildManagerPanel) glisser.getComponent(0)).getComponent(0);
				box.setState(true);
				// Checkbox.setState fires no ItemEvent, so one is dispatched by hand for the
				// listeners to see the check.
				box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
				Button launch = (Button) ((SequentialCollectionLauncherPanel) glisser.getComponent(1)).getComponent(0);
				launch.dispatchEvent(new ActionEvent(launch, ActionEvent.ACTION_PERFORMED, ""));
			} else {
				GuitarbotMIDITest.main(args);
				Frame frame = Frame.getFrames()[0];
				// Prints whether the window is visible and MIDI is open; the midi test reads this
				// line back as "true true".
				System.out.println(frame.isVisible() + " " + JMSL.midi.isOpen());
				// Sends WINDOW_CLOSING as a user close would; the test then expects the JVM to
				// exit with status 0.
				frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
			}
		}
	}

	static BufferedReader output(Process p) {
		return new BufferedReader(new InputStreamReader(p.getInputStream()));
	}

	static Process drive(String what) throws Exception {
		// The child JVM shares this classpath, with stderr merged into stdout so one reader sees
		// all output.
		return new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), Driver.class.getName(), what)
				.redirectErrorStream(true).start();
	}

	/** Each channel's MIDI messages, as "milliseconds from t0, kind, values". */
	static List<List<String>> byChannel(List<String> lines, double t0) {
		// One list per channel 1 to 4; List.of is fixed in size, but the ArrayLists inside can
		// grow.
		List<List<String>> sent = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
		for (String line : lines) {
			// Limit 3 keeps kind and values together; e.g. "10.025 2 bendPitch 1" with t0 10.0
			// becomes "25 bendPitch 1" in list 1.
			String[] parts = line.split(" ", 3);
			// Channel 1 maps to index 0; any channel outside 1 to 4 throws.
			sent.get(Integer.parseInt(parts[1]) - 1)
					.add(Math.round((Double.parseDouble(parts[0]) - t0) * 1000) + " " + parts[2]);
		}
		return sent;
	}

	/** Plays the collection from t0, a whole millisecond soon; returns each channel's messages. */
	static List<List<String>> play(ParallelCollection c) throws Exception {
		// Uses the MidiShare output, whose messages the tests expect to find printed on standard
		// output.
		JMSL.midi = MidiIO_MidiShare.instance();
		// Rounds up to a whole millisecond at least 50 ms ahead, so offsets come out whole; e.g.
		// now 10.0123 gives t0 10.063.
		double t0 = Math.ceil((JMSL.now() + 0.05) * 1000) / 1000;
		CountDownLatch done = new CountDownLatch(1);
		c.addStopPlayable((time, composable) -> {
			done.countDown();
			return time;
		});
		return byChannel(Arrays.asList(Capture.lines(() -> {
			c.launch(t0);
			assertTrue(done.await(5, TimeUnit.SECONDS));
			// The extra 100 ms lets messages sent at the stop be printed before capture ends.
			Thread.sleep(100);
		})), t0);
	}

	/** Plays shapes of these durations (values 0, 1, ...) on channels 1 to 4; checks what each got. */
	static void assertPlays(IntFunction<GuitarbotInstrument> instrument, double[] durations, String... expected)
			throws Exception {
		ParallelCollection c = new ParallelCollection();
		for (int channel = 1; channel <= 4; channel++) {
			GuitarbotInstrument played = instrument.apply(channel);
			MusicShape shape = new MusicShape(played.getDimensionNameSpace());
			// Element i holds the duration and the value i; e.g. durations {0.02, 0.02, 0.01} give
			// (0.02, 0), (0.02, 1), (0.01, 2).
			for (int i = 0; i < durations.length; i++)
				shape.add(durations[i], i);
			shape.setInstrument(played);
			c.add(shape);
		}
		for (List<String> sent : play(c))
			assertEquals(List.of(expected), sent);
	}

	@Test
	public void glissInstrumentsSoundMiddlePitchThenBendAtShapeTimes() throws Exception {
		// disableFlash should send control 45 value 0 on channels 1 to 4, one line each in channel
		// order.
		String[] flash = Capture.lines(() -> {
			JMSL.midi = MidiIO_MidiShare.instance();
			GuitarbotInstrument.disableFlash();
			Thread.sleep(100);
		});
		for (int channel = 1; channel <= 4; channel++)
			assertTrue(flash[channel - 1].endsWith(" " + channel + " control 45 0"));
		// Elements start at 0, 20 and 40 ms: one noteOn 64 at the start, then a bend to each
		// element's value.
		assertPlays(GlissInstrument::new, new double[] { 0.02, 0.02, 0.01 }, "0 noteOn 64 127", "0 bendPitch 0",
				"20 bendPitch 1", "40 bendPitch 2");
	}

	@Test
	public void damperInstrumentsSetReleaseDelayThenStrikeAtShapeTimes() throws Exception {
		// Control 16 is set to 3 once, then control 84 comes at each element start: 0, 25 and 40
		// ms.
		assertPlays(DamperInstrument::new, new double[] { 0.025, 0.015, 0.01 }, "0 control 16 3", "0 control 84 1",
				"25 control 84 1", "40 control 84 1");
	}

	@Test
	public void singlePluckerInstrumentsSetModeThenPluckAtShapeTimes() throws Exception {
		// Control 90 0 comes once, then controls 29 and 12 at each element start, 0 and 30 ms.
		assertPlays(SinglePluckerInstrument::new, new double[] { 0.03, 0.01 }, "0 control 90 0", "0 control 29 0",
				"0 control 12 93", "30 control 29 0", "30 control 12 93");
	}

	/** Plays gliss shapes 5 ms an element: each channel bends as its shape was played last, as the editor shows. */
	static void assertGlissPlaysAsShown(ParallelCollection gliss, int repeats) throws Exception {
		// shown is the GUI's editor during play, while fresh is only refreshed afterwards, so
		// equal text means playing left the editor showing the shapes as they now are.
		MusicShapeEditor shown = new MusicShapeEditor(), fresh = new MusicShapeEditor();
		for (int i = 0; i < 4; i++) {
			MusicShape shape = (MusicShape) gliss.get(i);
			for (int e = 0; e < shape.size(); e++)
				shape.set(0.005, e, 0);
			shown.addMusicShape(shape);
			fresh.addMusicShape(shape);
		}
		GuitarbotGUI.shapeEditor = shown;
		gliss.setRepeats(repeats);
		List<List<String>> sent = play(gliss);
		// Cleared so the static field no longer holds this editor after play.
		GuitarbotGUI.shapeEditor = null;
		fresh.refresh();
		assertEquals(((TextArea) fresh.getComponent()).getText(), ((TextArea) shown.getComponent()).getText());
		for (int i = 0; i < 4; i++) {
			MusicShape shape = (MusicShape) gliss.get(i);
			// The channel's last shape.size() + 1 messages: one noteOn, then one bend per element
			// of the final pass.
			List<String> last = sent.get(i).subList(sent.get(i).size() - shape.size() - 1, sent.get(i).size());
			long start = Long.parseLong(last.get(0).split(" ")[0]);
			assertEquals(start + " noteOn 64 127", last.get(0));
			for (int e = 0; e < shape.size(); e++)
				assertEquals((start + 5 * e) + " bendPitch " + (int) shape.get(e, 1), last.get(e + 1));
		}
	}

	@Test
	public void fractalGlissBendsAsChangedShapesAreShown() throws Exception {
		assertGlissPlaysAsShown(new FractalGlissCollection(), 3);
	}

	@Test
	public void convergingAndHalfCosineGlissesEndOnBaseOrGlideThenPlayReversed() throws Exception {
		ConvergingFractalGlissCollection converging = new ConvergingFractalGlissCollection();
		HalfCosineGlissCollection halfCosine = new HalfCosineGlissCollection();
		MusicShape glide = (MusicShape) halfCosine.get(0);
		double from = glide.get(0, 1), to = glide.get(glide.size() - 1, 1);
		for (int e = 1; e < glide.size(); e++)
			assertTrue((glide.get(e, 1) - glide.get(e - 1, 1)) * (to - from) >= 0);
		for (int i = 0; i < 4; i++)
			assertEquals(converging.baseFrequency, ((MusicShape) converging.get(i)).get(49, 1), 1e-9);
		assertGlissPlaysAsShown(converging, 1);
		assertGlissPlaysAsShown(halfCosine, 1);
		// After one play, converging shapes start on baseFrequency and the glide starts where it
		// ended, so each came back reversed.
		for (int i = 0; i < 4; i++)
			assertEquals(converging.baseFrequency, ((MusicShape) converging.get(i)).get(0, 1), 1e-9);
		assertEquals(to, glide.get(0, 1), 0);
	}

	/** Shape i, on channel i+1, fills the span they share with i more even beats than the first. */
	static void assertPolyrhythm(ParallelCollection c) {
		MusicShape first = (MusicShape) c.get(0);
		// The shared span is the first shape's element count times its first duration; e.g. 3
		// elements of 0.4 span 1.2, so shape i needs 3 + i durations of 1.2 / (3 + i).
		double span = first.size() * first.get(0, 0);
		for (int i = 0; i < 4; i++) {
			MusicShape shape = (MusicShape) c.get(i);
			assertEquals(i + 1, ((GuitarbotInstrument) shape.getInstrument()).getChannel());
			assertEquals(first.size() + i, shape.size());
			for (int e = 0; e < shape.size(); e++)
				assertEquals(span / shape.size(), shape.get(e, 0), 1e-9);
		}
	}

	@Test
	public void damperCollectionsAccelerateOrPulseInPolyrhythm() {
		AcceleratingDamperCollection accelerating = new AcceleratingDamperCollection();
		for (int i = 0; i < 4; i++) {
			MusicShape shape = (MusicShape) accelerating.get(i);
			for (int e = 1; e < shape.size(); e++)
				assertTrue(shape.get(e, 0) < shape.get(e - 1, 0));
		}
		assertPolyrhythm(new PolyrhythmicDamperCollection());
	}

	@Test
	public void pluckerCollectionsSpinAtRatioSpeedsOrPluckInPolyrhythm() throws Exception {
		assertPolyrhythm(new PolyrhythmicPluckerCollection());
		PolyRatioPluckerCollection ratios = new PolyRatioPluckerCollection();
		for (int i = 0; i < 4; i++)
			((MusicShape) ratios.get(i)).set(0.02, 0, 0);
		List<List<String>> sent = play(ratios);
		for (int i = 0; i < 4; i++)
			assertEquals(List.of("0 control 90 1", "0 control 29 0",
					"0 control 12 " + (int) ((MusicShape) ratios.get(i)).get(0, 1), "20 control 12 0"), sent.get(i));
		// on repeat, a trajectory gesture glides back: its speeds reversed
		TrajectoryPluckerCollection trajectory = new TrajectoryPluckerCollection();
		MusicShape glide = (MusicShape) trajectory.get(0);
		// Marks the first element's value as -1 so the reversal shows: after play it must be the
		// last.
		glide.set(-1, 0, 1);
		// Runs the reverse playable directly at time 0 on the gesture, with no launch.
		new TrajectoryPluckerReversePlayable(trajectory).play(0, glide);
		assertEquals(-1, glide.get(glide.size() - 1, 1), 0);
	}

	@Test(timeout = 30000)
	public void guiPlaysTheCheckedChildWhenLaunched() throws Exception {
		Process p = drive("gui");
		try {
			BufferedReader out = output(p);
			List<String> lines = new ArrayList<>();
			List<List<String>> sent;
			// Reads until every channel has at least three messages, with t0 0 so times stay
			// absolute; the 30 s timeout bounds the wait.
			do {
				lines.add(out.readLine());
				sent = byChannel(lines, 0);
			} while (sent.stream().anyMatch(l -> l.size() < 3));
			for (List<String> channel : sent) {
				// Each channel first gets control 45 0, as disableFlash sends it, then noteOn 64
				// and a bend.
				assertTrue(channel.get(0).endsWith(" control 45 0") && channel.get(1).endsWith(" noteOn 64 127"));
				assertTrue(channel.get(2).contains(" bendPitch "));
			}
		} finally {
			// The GUI child's window is never closed, so its JVM is ended here.
			p.destroy();
		}
	}

	@Test(timeout = 30000)
	public void midiTestOpensMidiUnderItsWindowAndClosingEndsIt() throws Exception {
		Process p = drive("midi");
		// The child prints one line before closing, and "true true" means the window showed and
		// MIDI was open.
		assertEquals("true true", output(p).readLine());
		// Closing the window must end the child within 10 s with status 0.
		assertTrue(p.waitFor(10, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}
}
