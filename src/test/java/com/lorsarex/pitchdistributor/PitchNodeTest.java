/*
 * Checks what the PitchNode and PitchNodeSystem mains print, and how one node reacts to forces
 * around the transposition threshold. The threshold and pitch limits are static, so the last test
 * sets them itself.
 */
package com.lorsarex.pitchdistributor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorsarex.Capture;

import org.junit.Test;

public class PitchNodeTest {
	@Test
	public void pitchNodePrintsOpposingForces() throws Exception {
		String[] lines = Capture.lines(() -> PitchNode.main(new String[0]));
		// Each line joins two numbers with no separator; the two forces printed, -4.0 and 4.0, are
		// opposite.
		assertArrayEquals(new String[] { "1200-4.0", "12504.0" }, lines);
	}

	@Test
	public void pitchNodeSystemTransposesOnlyWithinLimits() throws Exception {
		String[] lines = Capture.lines(() -> PitchNodeSystem.main(new String[0]));
		// each node feels the other once
		assertEquals("1300-2500.0", lines[1]);
		assertEquals("13022500.0", lines[2]);
		// the low node can't go under 600; the high one goes up an octave, once
		assertEquals("true", lines[4]);
		assertTrue(lines[7].startsWith("2502"));
		assertEquals("false", lines[9]);
		assertTrue(lines[12].startsWith("2502"));
	}

	@Test
	public void forceUnderThresholdLeavesPitch() {
		PitchNode.setTranspositionForceThreshold(4);
		PitchNode.setMinPitch(0);
		PitchNode.setMaxPitch(9600);
		PitchNode node = new PitchNode(1200);
		// A force of exactly 4 does not pass the threshold of 4. A force of -4.5 does, and moves
		// the pitch from 1200 down to 0, the set minimum.
		node.setForce(4);
		assertFalse(node.evaluateState());
		node.setForce(-4.5);
		assertTrue(node.evaluateState());
		assertEquals(0, node.getPitch());
	}
}
