// Stand-in for JMSL's score Measure, written from this project's calls.
package com.softsynth.jmsl.score;

/** One measure of a Score: its tempo, and whether it was set by hand. */
public class Measure {
	private double tempo = 60;
	private boolean tempoSetByHand;

	public void setTempo(double bpm) {
		tempo = bpm;
	}

	public double getTempo() {
		return tempo;
	}

	public void setTempoSetByHand(boolean flag) {
		tempoSetByHand = flag;
	}

	public boolean isTempoSetByHand() {
		return tempoSetByHand;
	}
}
