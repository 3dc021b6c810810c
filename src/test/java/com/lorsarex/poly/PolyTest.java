/*
 * Checks the polyrhythmic shape: its main, through helpers shared with the drum-set test, the drum
 * chooser, the random division/beats pairs and the play lurkers. The lurker on staff 0 opens a
 * measure, and the one on staff 1 transcribes the played notes.
 */
package com.lorsarex.poly;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsarex.instruments.HybridDrumSetTest;
import com.softsynth.jmsl.ParallelCollection;
import com.softsynth.jmsl.score.Score;

import org.junit.Test;

public class PolyTest {
	@Test
	public void mainShowsTheMixerAndStrikesBothShapesOnTheDrumSet() throws Exception {
		// The shared helper runs this main and checks that it shows the mixer and plays two drums
		// in polyrhythm.
		HybridDrumSetTest.assertMainPlaysTwoDrumsInPolyrhythm(() -> PolyrhythmicMusicShape.main(new String[0]));
	}

	@Test
	public void chooseDrumHandsOutEachDrumPitchOnce() {
		HybridDrumSetTest.assertHandsOutEachDrumPitchOnce(new DrumChooser()::chooseDrum);
	}

	@Test
	public void playablePairsLastAtLeastTheShortestAndUnderTheLimitInSimpleDivisionsOrNot() {
		for (int i = 0; i < 50; i++) {
			DivisionBeatsPair simple = PolyrhythmicMusicShape.choosePlayableDivisionBeatsPair(1.0, 0.25, true);
			// With a whole of 1.0 the length is beats / division; for example, 3 beats in division
			// 4 last 0.75.
			double length = (double) simple.getBeats() / simple.getDivision();
			assertTrue(length >= 0.25 && length < 2);
			assertTrue(simple.getDivision() == 2 || simple.getDivision() == 4);
			DivisionBeatsPair other = PolyrhythmicMusicShape.choosePlayableDivisionBeatsPair(4.0, 1.0);
			// The length here is 4.0 * beats / division; for example, 2 beats in division 5 give
			// 1.6, which lies in [1, 2).
			length = 4.0 * other.getBeats() / other.getDivision();
			assertTrue(length >= 1 && length < 2);
			assertTrue(other.getDivision() % 2 == 1 || other.getDivision() == 6);
		}
	}

	@Test
	public void lurkerEntersWhatWasPlayedAndOpensAMeasureAtTheParentsTempoOnStaffZero() {
		PolyrhythmicMusicShape shape = new PolyrhythmicMusicShape();
		shape.setPitch(60);
		shape.setDensity(1.0);
		shape.setBeatDivision(4);
		shape.setBeats(1);
		shape.setTotalDuration(1);
		// Division 4, one beat and total duration 1 at density 1 fill the shape, and the loop
		// plays element i at time i / 4.0.
		shape.fill();
		new ParallelCollection().add(shape);
		// A score with two staves; the lurker on staff 0 opens measures, and the other writes
		// notes to staff 1.
		Score score = new Score(2, 100, 100);
		StaffEntryPlayLurker global = new StaffEntryPlayLurker(score, 0), other = new StaffEntryPlayLurker(score, 1);
		for (int i = 0; i < shape.size(); i++) {
			global.notifyPlayLurker(i / 4.0, shape, i);
			other.notifyPlayLurker(i / 4.0, shape, i);
		}
		// Playing through the staff-0 lurker opens exactly one measure with tempo 60, marked as
		// set by hand.
		assertEquals(1, score.size());
		assertEquals(60, score.getMeasure(0).getTempo(), 0);
		assertTrue(score.getMeasure(0).isTempoSetByHand());
		other.transcribe();
		assertEquals(0, score.getNotes(0).size());
		// Transcribing puts nothing on staff 0 and four notes on staff 1, each equal to the shape
		// element it came from.
		assertEquals(4, score.getNotes(1).size());
		for (int i = 0; i < 4; i++)
			assertArrayEquals(shape.get(i), (double[]) score.getNotes(1).elementAt(i), 0);
	}
}
