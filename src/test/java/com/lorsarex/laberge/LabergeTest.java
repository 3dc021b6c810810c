/*
 * Builds a fresh temporary folder of three WAV files and one text file, then drives LabergeJob in
 * three ways. It is run as its own program, fed by a sample grabber and a bucket of file samples,
 * and built from a folder path. It is also driven through the live-sampling GUI. The static
 * helpers write the files, poll for conditions and compare a job's wave-shaper table and driver
 * with the known frames.
 */
package com.lorsarex.laberge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorsarex.Capture;
import com.lorsarex.circuitgrabbag.SampleDrivenSampleTableWaveShaperEnv;
import com.lorsarex.jsyn.BucketOfAudioFileShorts;
import com.lorsarex.jsyn.PeriodicSampleGrabber;
import com.lorsarex.util.RandomFilename;
import com.lorsarex.view.WaveformDisplayCanvas;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicClock;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jmsl.view.JMSLScrollbar;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineIn;
import com.softsynth.jsyn.SampleReader_16V1;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.WaveShaper;

import java.awt.Button;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;

public class LabergeTest {
	/** The frames of a.wav, b.wav (stereo, here mixed) and c.wav in folder(). */
	static final short[][] FRAMES = { { 1000, -2000, 3000, -4000, 5000 }, { 200, -600, 1000 }, { 7, 8, 9, 10 } };

	/** A new folder of three audio files and a text file. */
	static File folder() throws IOException {
		// Each call makes a new directory, so no test sees files that another test deleted.
		File dir = Files.createTempDirectory("laberge").toFile();
		write(new File(dir, "a.wav"), 1, FRAMES[0]);
		// The stereo frames mix as averages: (100 + 300) / 2 = 200, (-500 - 700) / 2 = -600 and
		// (1000 + 1000) / 2 = 1000, which gives FRAMES[1].
		write(new File(dir, "b.wav"), 2, new short[] { 100, 300, -500, -700, 1000, 1000 });
		write(new File(dir, "c.wav"), 1, FRAMES[2]);
		// The text file is not audio; the tests expect it to be skipped by the bucket and by the
		// random file pick.
		new FileWriter(new File(dir, "notes.txt")).append("no sound").close();
		return dir;
	}

	static void write(File file, int channels, short[] samples) throws IOException {
		// Little-endian order matches the format below, whose big-endian flag is false.
		ByteBuffer bytes = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
		for (short s : samples)
			bytes.putShort(s);
		AudioFormat format = new AudioFormat(22050, 16, channels, true, false);
		// The length is counted in frames, so b.wav's six samples over two channels give 3 frames.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(bytes.array()), format,
				samples.length / channels), AudioFileFormat.Type.WAVE, file);
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about 5 s in all, then asserts once more so a timeout
		// fails the test.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	static Object unit(SampleDrivenSampleTableWaveShaperEnv waveShaper, int i) {
		return waveShaper.getUnits().elementAt(i);
	}

	/** Checks that the table is the frames of file i and the driver those of file j. */
	static void assertTables(SampleDrivenSampleTableWaveShaperEnv waveShaper, int i, int j) {
		// The wave shaper is unit 1. Its table holds samples divided by 32768, so a.wav's 1000 is
		// stored as about 0.0305.
		double[] table = ((WaveShaper) unit(waveShaper, 1)).getTable();
		for (int k = 0; k < table.length; k++)
			assertEquals(FRAMES[i][k], table[k] * 32768, 1e-9);
		// The sample reader is unit 0, and its loop must hold the driver file's frames exactly.
		assertArrayEquals(FRAMES[j], ((SampleReader_16V1) unit(waveShaper, 0)).samplePort.getLoop().getData());
	}

	@Test(timeout = 30000)
	public void labergeJobMainPlaysJobsOnTablesOfTheFolderFiles() throws Exception {
		// Starts a child JVM with the same classpath and the new folder as its working directory.
		// Its stderr is merged into the stream that is read below.
		Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
				LabergeJob.class.getName()).directory(folder()).redirectErrorStream(true).start();
		// Destroys the child after 20 s so a blocked readLine returns before the 30 s test
		// timeout.
		CompletableFuture.runAsync(process::destroy, CompletableFuture.delayedExecutor(20, TimeUnit.SECONDS));
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			assertEquals("", reader.readLine());
			// once sampled, the jobs start: each prints the indexes of its two files, run together
			String line = reader.readLine();
			// Two digits, each 0 to 2, name the table file and the driver file.
			assertTrue(line, line.matches("[0-2][0-2]"));
		} finally {
			process.destroy();
		}
	}

	@Test
	public void jobBangsEnvelopesOnTablesFromTheBucketAfterTheWindowShowsTheFiles() throws Exception {
		// JMSL.clock is shared static state; it is swapped for a SynthClock here and put back in
		// finally.
		MusicClock clock = JMSL.clock;
		JMSL.clock = new SynthClock();
		Frame frame = new Frame();
		try {
			BucketOfAudioFileShorts shorts = new BucketOfAudioFileShorts(folder().getPath(), "");
			// Only the three WAV files count; notes.txt adds no array.
			assertEquals(3, shorts.getShorts().size());
			for (int i = 0; i < 3; i++)
				assertArrayEquals(FRAMES[i], (short[]) shorts.getShorts().elementAt(i));
			PeriodicSampleGrabber grabber = new PeriodicSampleGrabber();
			grabber.setNumSamples(2);
			// Two grabs of 0.01 s each; each grab yields 441 samples, as asserted further down.
			grabber.setSampleLengthInSec(0.01);
			grabber.setSignalSource(new LineIn().output);
			grabber.build();
			LabergeJob job = new LabergeJob(shorts, 3, 1, 0.03, 0.03, 10, 20, 0.5, 1);
			grabber.add(job);
			frame.setLayout(new FlowLayout());
			grabber.getSampleGrabber().addStopPlayable(new WaveformDisplayPlayable(grabber, frame, shorts));
			// The job's stop playable releases this latch and returns the time unchanged, so the
			// test can wait for the job to finish.
			CountDownLatch stopped = new CountDownLatch(1);
			job.addStopPlayable((time, composable) -> {
				stopped.countDown();
				return time;
			});
			String[] lines = Capture.lines(() -> {
				// The assertion runs inside the captured block and waits up to 5 s for the job to
				// stop.
				grabber.launch(JMSL.now());
				assertTrue(stopped.await(5, TimeUnit.SECONDS));
			});
			Container waveforms = (Container) frame.getComponent(0);
			for (int i = 0; i < 3; i++)
				assertSame(shorts.getShorts().elementAt(i), ((WaveformDisplayCanvas) waveforms.getComponent(i)).getData());
			assertEquals(2, grabber.getShorts().size());
			// The line input gives silence here, so the second grab is all zeros.
			assertArrayEquals(new short[441], (short[]) grabber.getShorts().elementAt(1));

			assertEquals("null", lines[1]);
			// The first printed line gives the file indexes, so "20" means the table comes from
			// c.wav and the driver from a.wav.
			assertTables(job.getWaveShaper(), lines[0].charAt(0) - '0', lines[0].charAt(1) - '0');
			// Unit 3 is the envelope player. Each queued entry is an array holding a tick
			// (Integer) and the envelope.
			Vector amps = ((EnvelopePlayer) unit(job.getWaveShaper(), 3)).envelopePort.getQueued();
			assertEquals(3, amps.size());
			for (int n = 0; n < 3; n++) {
				Object[] queued = (Object[]) amps.elementAt(n);
				// The queued ticks must strictly increase from one envelope to the next.
				if (n > 0)
					assertTrue((Integer) queued[0] > (Integer) ((Object[]) amps.elementAt(n - 1))[0]);
				double[] data = ((SynthEnvelope) queued[1]).getData();
				// JSyn envelope data alternates duration and value, so 200 doubles are 100 frames.
				// Index 1 is the first value and index 199 the last, so each envelope starts and
				// ends at zero.
				assertEquals(200, data.length);
				assertEquals(0, data[1], 0);
				assertEquals(0, data[199], 0);
			}
		} finally {
			JMSL.clock = clock;
			frame.dispose();
		}
	}

	@Test
	public void filenameJobTakesItsTablesFromAudioFilesOfTheFolder() throws Exception {
		File dir = folder();
		Set names = new HashSet();
		// With 40 picks, missing any one of three files has odds of about 3 * (2/3)^40. So the set
		// must be exactly the WAV names and never notes.txt.
		for (int n = 0; n < 40; n++)
			names.add(new File(RandomFilename.getFullname(dir.getPath(), "")).getName());
		assertEquals(Set.of("a.wav", "b.wav", "c.wav"), names);

		new File(dir, "b.wav").delete();
		new File(dir, "c.wav").delete();
		// Only a.wav is left, so it must serve as both table and driver.
		LabergeJob job = new LabergeJob(dir.getPath(), 3, 1, 0.03, 0.03, 10, 20, 0.5, 1);
		job.start(0);
		assertTables(job.getWaveShaper(), 0, 0);
		new File(dir, "a.wav").delete();
		try {
			// With no audio left, and only notes.txt in the folder, the constructor must throw
			// IOException; reaching fail() means it did not.
			new LabergeJob(dir.getPath(), 3, 1, 0.03, 0.03, 10, 20, 0.5, 1);
			fail();
		} catch (IOException e) {
		}
	}

	static void press(Button button) {
		// The event is sent straight to the button, so its action listeners run without a mouse
		// click.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
	}

	/** Sets a job panel's density, ratio, event and lifetime fields. */
	static void settings(LabergeJobControlPanel panel, String... values) {
		// Fields are filled in order; passing fewer values leaves the later fields as they were.
		for (int i = 0; i < values.length; i++)
			panel.fields[i].setText(values[i]);
	}

	@Test
	public void guiDrivesEachJobSetsTheLineInGainAndShowsGrabbedWaveforms() throws Exception {
		MusicClock clock = JMSL.clock;
		// DRIVE is static and points the GUI's jobs at the test folder; finally resets it to "".
		LabergeJob.DRIVE = folder().getPath();
		LiveSamplingWaveShaperGUI gui = null;
		try {
			LiveSamplingWaveShaperGUI.main(new String[0]);
			for (Frame f : Frame.getFrames())
				if (f instanceof LiveSamplingWaveShaperGUI && f.isVisible())
					gui = (LiveSamplingWaveShaperGUI) f;
			Container jobs = (Container) gui.getComponent(0);
			final LabergeJobControlPanel once = (LabergeJobControlPanel) jobs.getComponent(0);
			// The first value, 2, matches the two envelopes queued once this job has run.
			settings(once, "2", "1", "0.02", "0.02");
			press(once.startButton);
			assertFalse(once.startButton.isEnabled());
			// The start button stays disabled while the job runs. It comes back, with stop
			// disabled, when the job ends.
			await(() -> once.startButton.isEnabled() && !once.stopButton.isEnabled());
			assertEquals(2, ((EnvelopePlayer) unit(once.job.getWaveShaper(), 3)).envelopePort.getQueued().size());

			final LabergeJobControlPanel forever = (LabergeJobControlPanel) jobs.getComponent(1);
			settings(forever, "5", "1", "0.02", "0.02");
			// With the forever box set, starting gives the job Integer.MAX_VALUE repeats.
			forever.foreverBox.setState(true);
			press(forever.startButton);
			assertEquals(Integer.MAX_VALUE, forever.job.getRepeats());
			Thread.sleep(200);
			press(forever.stopButton);
			await(() -> forever.startButton.isEnabled());
			assertTrue(((EnvelopePlayer) unit(forever.job.getWaveShaper(), 3)).envelopePort.getQueued().size() > 5);
			// The flag is static, so it is cleared again right after the update that is meant to
			// cap repeats at 5.
			LabergeJobControlPanel.limitRepeats = true;
			forever.job.update(5, 1, 0.02, 0.02, 10, 20, 0.5, 1);
			LabergeJobControlPanel.limitRepeats = false;
			assertEquals(5, forever.job.getRepeats());

			JMSLScrollbar gain = (JMSLScrollbar) gui.displayPanel.getComponent(2);
			// setValue alone is followed by a dispatched AdjustmentEvent so the GUI's listener
			// sees the new value. A value of 40 must set gain 0.4 on mixer input 8 for both
			// outputs.
			gain.setValue(40);
			gain.dispatchEvent(new AdjustmentEvent(gain, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 40));
			assertEquals(0.4, gui.mixer.getGain(8, 0), 0);
			assertEquals(0.4, gui.mixer.getGain(8, 1), 0);
			// Every LineIn unit in the engine must feed mixer input 8.
			for (Object unit : Synth.getUnits())
				if (unit instanceof LineIn)
					assertTrue(((LineIn) unit).output.feeds(0, gui.mixer.getInput(8), 0));

			final Container window = gui;
			// The window gains a fourth component once grabbed waveforms are shown. Its component
			// 1 then holds 10 components.
			await(() -> window.getComponentCount() == 4);
			assertEquals(10, ((Container) gui.getComponent(1)).getComponentCount());
		} finally {
			JMSL.clock = clock;
			LabergeJob.DRIVE = "";
			if (gui != null)
				gui.dispose();
		}
	}
}
