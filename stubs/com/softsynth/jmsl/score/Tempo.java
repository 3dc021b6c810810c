// Stand-in for JMSL's Tempo, written from this project's calls.
package com.softsynth.jmsl.score;

/** Beats per minute. */
public class Tempo {
	private final double bpm;

	public Tempo(double bpm) {
		this.bpm = bpm;
	}

	/** @return the seconds a beat lasts */
	public double getTimeStretch() {
		return 60.0 / bpm;
	}
}
