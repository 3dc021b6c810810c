// Stand-in for JMSL's ParallelCollection, written from this project's calls.
package com.softsynth.jmsl;

import java.util.Vector;

/** Plays its children together each repeat, and goes on when all have ended. */
public class ParallelCollection extends MusicJob {
	final Vector children = new Vector();

	public ParallelCollection(Composable... children) {
		for (Composable child : children)
			add(child);
	}

	public void add(Composable child) {
		children.addElement(child);
		((MusicJob) child).parent = this;
	}

	public void removeAll() {
		children.removeAllElements();
	}

	public Composable get(int i) {
		return (Composable) children.elementAt(i);
	}

	public int size() {
		return children.size();
	}

	public double repeat(final double time) throws InterruptedException {
		final double[] ends = new double[size()];
		Thread[] threads = new Thread[ends.length];
		for (int i = 0; i < threads.length; i++) {
			final int index = i;
			threads[i] = new Thread() {
				public void run() {
					try {
						ends[index] = ((MusicJob) get(index)).perform(time);
					} catch (InterruptedException e) {
						ends[index] = time;
					}
				}
			};
			threads[i].start();
		}
		double end = time;
		for (int i = 0; i < threads.length; i++) {
			threads[i].join();
			end = Math.max(end, ends[i]);
		}
		return end;
	}
}
