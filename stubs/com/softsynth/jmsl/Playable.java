// Stand-in for JMSL's Playable, written from this project's calls.
package com.softsynth.jmsl;

/** Played at a composable's start, repeat or stop; returns the time when things go on. */
public interface Playable {
	double play(double time, Composable composable) throws InterruptedException;
}
