/*
 * Checks the song's glide voices through its master panel and its main, and checks the shape's two
 * translations. The translations must cover the range asked and refuse indexes outside 0 to 16.
 * Each test ends by putting a plain MusicClock back into the shared JMSL.clock.
 */
package com.lorsarex.whydontyouwriteme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsarex.Capture;
import com.lorsarex.yudishthira.LionTuning;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.MusicClock;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthNote;

import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Test;

public class WhyDontYouWriteMeTest {
	@After
	public void plainClock() {
		// The code under test may leave another clock in the static field; each test ends with a
		// fresh MusicClock.
		JMSL.clock = new MusicClock();
	}

	static Frame shown(Class type) {
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getComponentCount() > 0 && type.isInstance(f.getComponent(0)))
				return f;
		return null;
	}

	/** @return the glisser voices that have a note sounding now */
	static int soundingVoices() throws InterruptedException {
		// Waits 300 ms, then counts units of class GlissVoice whose note is not free at the
		// current tick.
		Thread.sleep(300);
		int sounding = 0;
		for (Object unit : Synth.getUnits())
			if (unit.getClass().getSimpleName().equals("GlissVoice")
					&& !((SynthNote) unit).isFreeAt(Synth.getTickCount()))
				sounding++;
		return sounding;
	}

	@Test
	public void masterPanelButtonPlaysSongOnGlisserVoices() throws Exception {
		Synth.stopEngine();
		MasterPanel.main(new String[0]);
		Frame frame = shown(MasterPanel.class);
		try {
			MasterPanel panel = (MasterPanel) frame.getComponent(0);
			Container field = (Container) panel.getComponent(0);
			assertEquals(8, field.getComponentCount());
			assertEquals(0, soundingVoices());
			// The fourth component of the field is a song panel, and its button starts exactly one
			// voice.
			Button button = ((WriteMePanel) field.getComponent(3)).button;
			button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
			assertEquals(1, soundingVoices());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void printsGlissedSongPlaysItAndShowsMixer() throws Exception {
		Synth.stopEngine();
		String[] lines = Capture.lines(() -> WhyDontYouWriteMeShape.main(new String[0]));
		Frame frame = null;
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getComponentCount() > 0)
				frame = f;
		try {
			int bars = 0;
			for (java.awt.Component c : ((Container) frame.getComponent(0)).getComponents())
				bars += c instanceof Scrollbar ? 1 : 0;
			assertEquals(16, bars);
			assertEquals(1, soundingVoices());
		} finally {
			frame.dispose();
		}
		WhyDontYouWriteMeShape song = new WhyDontYouWriteMeShape();
		LionTuning tuning = new LionTuning();
		assertEquals(18, lines.length);
		for (int i = 0; i < 17; i++) {
			String[] values = lines[i + 1].split(" ");
			assertEquals(10, values.length);
			// The last note has no successor, so index 16 is reused and the note glides to its own
			// pitch.
			double[] note = song.get(i), next = song.get(Math.min(i + 1, 16));
			assertEquals(note[0], Double.parseDouble(values[1]), 0);
			// The printed start frequency is the LionTuning frequency of dimensions 1 and 2 + 5.
			// The next word is the next note's frequency, which is the glide target.
			assertEquals(tuning.getFrequency(note[1], (int) note[2] + 5), Double.parseDouble(values[5]), 1e-9);
			assertEquals(tuning.getFrequency(next[1], (int) next[2] + 5), Double.parseDouble(values[6]), 1e-9);
		}
	}

	@Test
	public void translationsCoverTheRangeAskedAndRefuseOutside() {
		WhyDontYouWriteMeShape song = new WhyDontYouWriteMeShape();
		// Indexes 3 to 5 are inclusive, giving 3 notes. Element 1's target equals element 2's
		// start, and the last element glides to itself.
		MusicShape part = song.translateToLionGliss(3, 5, 0);
		assertEquals(3, part.size());
		assertEquals(part.get(1, 5), part.get(2, 4), 0);
		assertEquals(part.get(2, 4), part.get(2, 5), 0);
		MusicShape standard = song.translateToStandardShape();
		assertEquals(17, standard.size());
		// The standard shape keeps all 17 notes and puts the frequency in dimension 1.
		assertEquals(new LionTuning().getFrequency(5, 1), standard.get(3, 1), 1e-9);
		// A start of -1 and an end of 17, one past the last index, must both throw
		// IndexOutOfBoundsException.
		int[][] outside = { { -1, 3 }, { 0, 17 } };
		for (int[] range : outside) {
			try {
				song.translateToLionGliss(range[0], range[1], 0);
				assertTrue(false);
			} catch (IndexOutOfBoundsException e) {
			}
		}
	}
}
