// Stand-in for JMSL's SequentialCollection, written from this project's calls.
package com.softsynth.jmsl;

/** Plays its children one after another each repeat. */
public class SequentialCollection extends ParallelCollection {
	public double repeat(double time) throws InterruptedException {
		for (int i = 0; i < size(); i++)
			time = ((MusicJob) get(i)).perform(time);
		return time;
	}
}
