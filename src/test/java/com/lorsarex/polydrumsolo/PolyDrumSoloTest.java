/*
 * Checks the drum-solo shape's main and drum chooser through the shared drum-set helpers, and that
 * its random division/beats pairs give lengths in [1, 2).
 */
package com.lorsarex.polydrumsolo;

import static org.junit.Assert.assertTrue;

import com.lorsarex.Capture;
import com.lorsarex.instruments.HybridDrumSetTest;
import com.lorsarex.poly.DivisionBeatsPair;

import org.junit.Test;

public class PolyDrumSoloTest {
	@Test
	public void mainShowsTheMixerAndStrikesBothShapesOnTheDrumSet() throws Exception {
		HybridDrumSetTest.assertMainPlaysTwoDrumsInPolyrhythm(() -> PolyDrumMusicShape.main(new String[0]));
	}

	@Test
	public void chooseDrumHandsOutEachDrumPitchOnce() {
		HybridDrumSetTest.assertHandsOutEachDrumPitchOnce(new DrumChooser()::chooseDrum);
	}

	@Test
	public void playablePairsLastAtLeastTheShortestAndUnderTheLimit() throws Exception {
		// The pair chooser prints as it works, so its output is captured and discarded.
		Capture.printed(() -> {
			for (int i = 0; i < 50; i++) {
				DivisionBeatsPair pair = PolyDrumMusicShape.choosePlayableDivisionBeatsPair(4.0, 1.0);
				// For example, 3 beats in division 8 give 4.0 * 3 / 8 = 1.5.
				double length = 4.0 * pair.getBeats() / pair.getDivision();
				assertTrue(length >= 1 && length < 2);
			}
		});
	}
}
