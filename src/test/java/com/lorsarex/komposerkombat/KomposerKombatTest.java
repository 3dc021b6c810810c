/*
 * Runs the main methods of the duration generator, the pitch generator and the score piece, then
 * checks what they print. For the score piece it also reads the visible score window's text. It
 * checks that each of the three staves keeps its own pitch range and that the notes fill the
 * piece's duration.
 */
package com.lorsarex.komposerkombat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsarex.Capture;
import com.softsynth.jmsl.score.ScoreFrame;

import java.awt.Frame;

import org.junit.Test;

public class KomposerKombatTest {
	@Test
	public void durationGenPrintsHundredPositiveDelays() throws Exception {
		String[] lines = Capture.lines(() -> DurationGen.main(new String[0]));
		assertEquals(100, lines.length);
		for (int i = 0; i < 100; i++) {
			// Each line starts with its index followed directly by the delay, so the text after
			// the index digits must parse as a positive number.
			assertTrue(lines[i].startsWith("" + i));
			assertTrue(Double.parseDouble(lines[i].substring(("" + i).length())) > 0);
		}
	}

	@Test
	public void pitchGenPrintsHundredPitchesWithinRange() throws Exception {
		String[] lines = Capture.lines(() -> PitchGen.main(new String[0]));
		assertEquals(100, lines.length);
		for (int i = 0; i < 100; i++) {
			String prefix = "" + i + (double) i;
			assertTrue(lines[i].startsWith(prefix));
			double pitch = Double.parseDouble(lines[i].substring(prefix.length()));
			assertTrue(lines[i], pitch >= 60 && pitch <= 72);
		}
	}

	@Test
	public void kombatPieceShowsThreeStavesAndGoesOnWithoutOrchestra() throws Exception {
		String printed = Capture.printed(() -> KombatPiece.main(new String[0]));
		// The piece prints an IOException and still goes on to show its score.
		assertTrue(printed.contains("IOException"));
		ScoreFrame frame = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof ScoreFrame && f.isVisible())
				frame = (ScoreFrame) f;
		try {
			// The text before the first "Staff " is its own piece, so four pieces mean three
			// staves.
			String[] staves = frame.getText().split("Staff ");
			assertEquals(4, staves.length);
			// Low and high pitch pairs, one pair per staff: staff 0 is 59 to 98, staff 1 is 60 to
			// 91 and staff 2 is 50 to 72.
			double[] ranges = { 59, 98, 60, 91, 50, 72 };
			for (int staff = 0; staff < 3; staff++) {
				String[] notes = staves[staff + 1].trim().split("\n");
				assertTrue(notes.length > 10);
				double time = 0;
				// The loop starts at 1, which skips the first line of each staff's text.
				for (int i = 1; i < notes.length; i++) {
					double pitch = Double.parseDouble(notes[i].split(", ")[1]);
					assertTrue(pitch >= ranges[staff * 2] && pitch <= ranges[staff * 2 + 1]);
					// The time is checked before this note's duration is added, so every note must
					// start before the piece ends.
					assertTrue(time < KombatPiece.DURATION);
					time += Double.parseDouble(notes[i].split(", ")[0].trim());
				}
				// each note holds its duration: together they just pass the piece's end
				assertTrue(time >= KombatPiece.DURATION);
			}
		} finally {
			frame.dispose();
		}
	}
}
