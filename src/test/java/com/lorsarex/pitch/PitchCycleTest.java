/*
 * Checks that PitchCycle prints a header, twelve scrambled pitches that are 0 to 11 in some order,
 * and then twelve values cycling through five pitches that start at index 5. It also checks that
 * reset returns the cycle to its offset.
 */
package com.lorsarex.pitch;

import static org.junit.Assert.assertEquals;

import com.lorsarex.Capture;

import java.util.Arrays;

import org.junit.Test;

public class PitchCycleTest {
	@Test
	public void printsScrambledPitchesThenCycleOfFiveFromOffsetFive() throws Exception {
		String[] lines = Capture.lines(() -> PitchCycle.main(new String[0]));
		assertEquals(1 + 12 + 12, lines.length);
		double[] pitches = new double[12];
		for (int i = 0; i < 12; i++)
			pitches[i] = Double.parseDouble(lines[1 + i].split(": ")[1]);
		double[] sorted = pitches.clone();
		Arrays.sort(sorted);
		for (int i = 0; i < 12; i++)
			assertEquals(i, sorted[i], 0);
		for (int i = 0; i < 12; i++)
			assertEquals(pitches[5 + i % 5], Double.parseDouble(lines[13 + i]), 0);
	}

	@Test
	public void resetStartsTheCycleAgainAtTheOffset() {
		PitchCycle cycle = new PitchCycle();
		cycle.setCycleLength(5);
		cycle.setOffset(5);
		cycle.next();
		// After one next, reset makes the following next return the pitch at the offset again.
		cycle.reset();
		assertEquals(cycle.getPitches().get(5, 0), cycle.next(), 0);
	}
}
