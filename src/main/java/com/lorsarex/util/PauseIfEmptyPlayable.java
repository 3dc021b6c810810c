package com.lorsarex.util;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.ParallelCollection;
import com.softsynth.jmsl.Playable;

/**
 * A repeat playable for a collection repeated forever: while the collection
 * has no child, each repeat waits a moment instead of spinning.
 */
public class PauseIfEmptyPlayable implements Playable {
	private static final double PAUSE = 0.1;

	public double play(double time, Composable collection) {
		// With children, the repeat goes on at once. An empty collection waits 0.1 s.
		return ((ParallelCollection) collection).size() == 0 ? time + PAUSE : time;
	}
}
