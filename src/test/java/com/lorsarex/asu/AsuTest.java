/*
 * JUnit tests for the asu package. Some play RGB shapes and instruments into a recording panel and
 * check color timing and meter sweeps. Others run density-trajectory shapes and jobs and check
 * each printed event against the interpolators' bounds. The rest round-trip saved performances
 * through PerformanceSaver and PerformanceLoader and open the master panel on one. Playback waits
 * on a latch that a stop playable counts down, each wait bounded at five seconds, and file tests
 * use nanoTime-based names whose files are deleted in finally blocks.
 */
package com.lorsarex.asu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorsarex.Capture;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicJob;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.ParallelCollection;
import com.softsynth.jmsl.util.LinearInterpolator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AsuTest {
	/** Records each color and meter progress it is given. */
	static class RecordingPanel extends RGBJPanel {
		/**
		 * Each vector records in call order; times holds JMSL.now() for the matching entry in
		 * colors, so index i of both comes from one setColor call.
		 */
		final Vector colors = new Vector(), times = new Vector(), progress = new Vector();

		public void setColor(Color color) {
			colors.addElement(color);
			times.addElement(JMSL.now());
		}

		public void setMeterProgress(double p) {
			progress.addElement(p);
		}
	}

	/**
	 * The stop playable counts the latch down when the job stops and returns the time unchanged,
	 * so it adds no delay.
	 */
	static CountDownLatch stopped(MusicJob job) {
		final CountDownLatch latch = new CountDownLatch(1);
		job.addStopPlayable((time, composable) -> {
			latch.countDown();
			return time;
		});
		return latch;
	}

	/**
	 * Four interpolators over 0..total: density 20 to 40, ratio 1.001 to 5, hold-scaler low 0.15
	 * to 0.75 and high 0.15 to 0.95; tests check hold fractions between the last two.
	 */
	static LinearInterpolator[] lines(double total) {
		return new LinearInterpolator[] { new LinearInterpolator(0, 20, total, 40),
				new LinearInterpolator(0, 1.001, total, 5), new LinearInterpolator(0, 0.15, total, 0.75),
				new LinearInterpolator(0, 0.15, total, 0.95) };
	}

	static DensityTrajectoryMusicShape shape(double total) {
		DensityTrajectoryMusicShape shape = new DensityTrajectoryMusicShape(5);
		LinearInterpolator[] lines = lines(total);
		shape.setTotalDuration(total);
		shape.setDensityInterpolator(lines[0]);
		shape.setRatioInterpolator(lines[1]);
		shape.setHoldScalerLowInterpolator(lines[2]);
		shape.setHoldScalerHighInterpolator(lines[3]);
		return shape;
	}

	@Test
	public void rgbShapeHoldsColorThenWhiteEachRepeat() throws Exception {
		// One element with duration 0.4, hold 0.25 and three color values; three repeats should
		// give six setColor calls, the color and then white each time.
		MusicShape shape = new MusicShape(5);
		shape.add(0.4, 0.25, 100.0, 100.0, 200.0);
		shape.setRepeats(3);
		RecordingPanel panel = new RecordingPanel();
		shape.setInstrument(new RGBInstrument(panel));
		CountDownLatch latch = stopped(shape);
		shape.launch(JMSL.now());
		assertTrue(latch.await(5, TimeUnit.SECONDS));
		// Gives any setColor calls that land after the stop time to be recorded before they are
		// counted.
		Thread.sleep(300);
		assertEquals(6, panel.colors.size());
		for (int i = 0; i < 6; i++) {
			assertEquals(i % 2 == 0 ? new Color(100, 100, 200) : Color.white, panel.colors.elementAt(i));
			double time = (Double) panel.times.elementAt(i) - (Double) panel.times.elementAt(0);
			// Expected offset: repeat i/2 starts 0.4 per repeat in, and odd entries (white) come
			// 0.25 later; e.g. i = 3 gives 0.4 + 0.25 = 0.65, within 0.08.
			assertEquals(i / 2 * 0.4 + (i % 2) * 0.25, time, 0.08);
		}
	}

	@Test
	public void meterSweepsUpWhileInColorAndDownAfterOnlyForLongParts() throws Exception {
		RecordingPanel panel = new RecordingPanel();
		RGBInstrument instrument = new RGBInstrument(panel);
		// play returns time plus duration times the first value: -20 + 0.9 = -19.1 here and -10 +
		// 5.0 = -5 below.
		assertEquals(-19.1, instrument.play(-20, 1, new double[] { 0.9, 0.5, 1, 2, 3 }), 1e-9);
		assertEquals(-5, instrument.play(-10, 1, new double[] { 5.0, 3.4, 100, 100, 200 }), 1e-9);
		// Progress values arrive asynchronously, so this polls up to 40 times 50 ms and stops
		// early once all 52 are in.
		for (int i = 0; i < 40 && panel.progress.size() < 52; i++)
			Thread.sleep(50);
		// Expected: 35 values rising from 0 to 1, then 17 falling back to 0.
		assertEquals(35 + 17, panel.progress.size());
		assertEquals(0.0, (Double) panel.progress.elementAt(0), 0);
		assertEquals(1.0, (Double) panel.progress.elementAt(34), 0);
		assertEquals(1.0, (Double) panel.progress.elementAt(35), 0);
		assertEquals(0.0, (Double) panel.progress.elementAt(51), 0);
	}

	@Test
	public void testDensityTrajectoryMusicShapePlaysPrintsAndEnds() throws Exception {
		// Runs the shape's own main in a child JVM with this classpath, stderr merged into stdout,
		// so its lines are read as they appear.
		Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
				TestDensityTrajectoryMusicShape.class.getName()).redirectErrorStream(true).start();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		// After the header, field 1 of each line is a duration and field 2 a hold, so their ratio
		// is the hold fraction.
		assertEquals("MusicShape:", reader.readLine());
		double time = 0;
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			assertTrue(time < 4.0);
			String[] values = line.split(" ");
			double duration = Double.parseDouble(values[1]);
			double fraction = Double.parseDouble(values[2]) / duration;
			// The fraction must lie between 0.15 and the high scaler's value now, which rises by
			// 0.8 over four seconds; e.g. at time 2.0 the upper bound is 0.55.
			assertTrue(fraction >= 0.15 && fraction <= 0.15 + time / 4.0 * 0.8);
			time += duration;
		}
		// Events must keep coming until their summed durations reach the four-second total.
		assertTrue(time >= 4.0);
		assertTrue(process.waitFor(15, TimeUnit.SECONDS));
		assertEquals(0, process.exitValue());
	}

	@Test
	public void densityTrajectoryJobPrintsEventsFollowingTrajectoriesThenStops() throws Exception {
		DensityTrajectoryMusicJob job = new DensityTrajectoryMusicJob();
		LinearInterpolator[] lines = lines(0.6);
		job.setTotalDuration(0.6);
		job.setDensityInterpolator(lines[0]);
		job.setRatioInterpolator(lines[1]);
		job.setHoldScalerLowInterpolator(lines[2]);
		job.setHoldScalerHighInterpolator(lines[3]);
		CountDownLatch latch = stopped(job);
		double start = JMSL.now();
		// Capture returns only after the latch, so printed holds every line the job wrote before
		// it stopped.
		String[] printed = Capture.lines(() -> {
			job.launch(JMSL.now());
			assertTrue(latch.await(5, TimeUnit.SECONDS));
		});
		// Wall time from before launch to after the stop should match the 0.6 total, within 0.15.
		assertEquals(0.6, JMSL.now() - start, 0.15);
		double elapsed = 0;
		for (String line : printed) {
			String[] values = line.split(" ");
			// Field 0 is the event's start, which must equal the sum of earlier durations.
			assertEquals(elapsed, Double.parseDouble(values[0]), 1e-9);
			double duration = Double.parseDouble(values[1]);
			double fraction = Double.parseDouble(values[2]) / duration;
			// The 1e-9 slack either side allows for rounding when a fraction sits exactly on a
			// bound.
			assertTrue(fraction >= lines[2].interp(elapsed) - 1e-9 && fraction <= lines[3].interp(elapsed) + 1e-9);
			elapsed += duration;
		}
		// More than ten events are expected, and their durations must cover the whole 0.6.
		assertTrue(printed.length > 10 && elapsed >= 0.6);
	}

	@Test
	public void savedPerformanceLoadsWithSameSettingsAndDuration() throws Exception {
		// nanoTime makes the name unique per run, so files left by earlier runs cannot interfere.
		String name = "asu-test-" + System.nanoTime();
		ParallelCollection saved = new ParallelCollection();
		for (int i = 0; i < 2; i++)
			saved.add(shape(2 + i));
		try {
			new PerformanceSaver().save(saved, name, 7.5);
			ParallelCollection loaded = new ParallelCollection();
			final double[] duration = new double[1];
			// The callback receives the saved duration; the one-element array lets the lambda
			// store it.
			new PerformanceLoader().load(loaded, name, d -> duration[0] = d);
			assertEquals(7.5, duration[0], 0);
			assertEquals(2, loaded.size());
			// Each loaded item's edit-panel properties must equal those of the item saved at the
			// same index.
			for (int i = 0; i < 2; i++)
				assertEquals(((EditableTimedThing) saved.get(i)).getEditPanel().getProperties(),
						((EditableTimedThing) loaded.get(i)).getEditPanel().getProperties());
		} finally {
			// Per-item files are named by the performance name followed by the item index.
			PerformanceSaver.performanceFile(name).delete();
			for (int i = 0; i < 2; i++)
				PerformanceSaver.file(name + i).delete();
		}
	}

	@Test
	public void failedSaveStillWritesTheDuration() throws Exception {
		String name = "asu-blocked-" + System.nanoTime();
		ParallelCollection saved = new ParallelCollection();
		saved.add(shape(2));
		// A directory where item 0's file belongs makes writing that item fail with IOException.
		File blocking = PerformanceSaver.file(name + 0);
		blocking.mkdir();
		try {
			new PerformanceSaver().save(saved, name, 7.5);
			fail();
		} catch (IOException e) {
			// Even though save threw, the performance file must already hold the duration 7.5.
			assertEquals("7.5", new String(Files.readAllBytes(PerformanceSaver.performanceFile(name).toPath())).trim());
		} finally {
			blocking.delete();
			PerformanceSaver.performanceFile(name).delete();
		}
	}

	@Test(expected = IOException.class)
	public void loadingMissingPerformanceThrows() throws Exception {
		// No files exist under this fresh name, so load must throw IOException.
		new PerformanceLoader().load(new ParallelCollection(), "asu-missing-" + System.nanoTime(), d -> {
		});
	}

	@Test
	public void masterPanelShowsPerformancesThingsChangingColor() throws Exception {
		String name = "asu-panel-" + System.nanoTime();
		ParallelCollection saved = new ParallelCollection();
		for (int i = 0; i < 2; i++)
			saved.add(shape(1.5));
		new PerformanceSaver().save(saved, name, 1.5);
		Frame frame = null;
		try {
			// main gets the saved name and should open a visible frame whose first component is
			// the master panel.
			DensityTrajectoryMasterPanel.main(new String[] { name });
			boolean colored = false;
			// Polls up to 3 s (60 x 50 ms) until some shown RGB panel paints a non-white center.
			for (int i = 0; i < 60 && !colored; i++) {
				Thread.sleep(50);
				for (Frame f : Frame.getFrames())
					if (f.isVisible() && f.getComponentCount() > 0
							&& f.getComponent(0) instanceof DensityTrajectoryMasterPanel)
						frame = f;
				if (frame == null)
					continue;
				DensityTrajectoryMasterPanel master = (DensityTrajectoryMasterPanel) frame.getComponent(0);
				for (Component c : master.getComponents())
					if (c instanceof RGBJPanel && c.getWidth() > 0) {
						assertTrue(c.getName().startsWith(name));
						// Paints into an offscreen 200x200 image and samples (100, 100); white
						// there means no color is shown yet.
						BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
						c.paint(image.getGraphics());
						colored |= image.getRGB(100, 100) != Color.white.getRGB();
					}
			}
			assertTrue(colored);
		} finally {
			// Disposes the frame that was found so its window does not outlive the test.
			if (frame != null)
				frame.dispose();
			PerformanceSaver.performanceFile(name).delete();
			for (int i = 0; i < 2; i++)
				PerformanceSaver.file(name + i).delete();
		}
	}
}
