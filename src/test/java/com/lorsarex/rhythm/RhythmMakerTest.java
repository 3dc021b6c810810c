/*
 * Checks RhythmMaker's printed shape and its failure on a bar too short for any cell. It also
 * checks that the random drum mapper maps 0 to 0 and every position from 1 to 127 to a known drum
 * pitch.
 */
package com.lorsarex.rhythm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsarex.Capture;
import com.lorsarex.instruments.DrumPitches;
import com.softsynth.jmsl.util.TimeSignature;

import java.util.Arrays;

import org.junit.Test;

public class RhythmMakerTest {
	@Test
	public void printsFourDimensionShapeFillingFiveEighths() throws Exception {
		String[] lines = Capture.lines(() -> RhythmMaker.main(new String[0]));
		assertEquals("MusicShape: duration pitch amplitude hold", lines[0]);
		double total = 0;
		for (int i = 1; i < lines.length; i++) {
			String[] values = lines[i].split(" ");
			// Each printed element has five words; the second word is summed as the duration.
			assertEquals(5, values.length);
			total += Double.parseDouble(values[1]);
		}
		assertEquals(2.5, total, 1e-9);
	}

	@Test(expected = RuntimeException.class)
	public void barThatNoCellFitsThrows() {
		RhythmMaker maker = new RhythmMaker();
		// A bar of 1/16 fits no rhythm cell, so buildRhythm must throw.
		maker.setTimeSignature(new TimeSignature(1, 16));
		maker.buildRhythm();
	}

	@Test
	public void randomDrumMapperKeepsZeroAndMapsOneTo127ToDrumPitches() {
		RandomDrumMapper mapper = new RandomDrumMapper();
		assertEquals(0, mapper.getDrum(0), 0);
		for (int position = 1; position < 128; position++) {
			int drum = (int) mapper.getDrum(position);
			assertTrue(Arrays.stream(DrumPitches.PITCHES).anyMatch(p -> p == drum));
		}
	}
}
