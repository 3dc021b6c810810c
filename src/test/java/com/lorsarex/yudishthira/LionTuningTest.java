/*
 * Runs LionTuning.main with no arguments, captures what it prints, and checks that there are
 * exactly four lines, each parsing to its expected number within 0.001.
 */
package com.lorsarex.yudishthira;

import static org.junit.Assert.assertEquals;

import com.lorsarex.Capture;

import org.junit.Test;

public class LionTuningTest {
	@Test
	public void printsFourFrequencies() throws Exception {
		String[] lines = Capture.lines(() -> LionTuning.main(new String[0]));
		double[] expected = { 261.626, 554.365, 587.330, 622.254 };
		assertEquals(4, lines.length);
		for (int i = 0; i < 4; i++)
			assertEquals(expected[i], Double.parseDouble(lines[i]), 0.001);
	}
}
