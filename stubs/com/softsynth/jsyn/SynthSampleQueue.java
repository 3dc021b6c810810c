// Stand-in for JSyn's SynthSampleQueue, a synthesis engine's port: it keeps the samples queued and when, and the one looped.
package com.softsynth.jsyn;

public class SynthSampleQueue extends SynthQueue {
	private SynthSample loop;

	public void queue(int time, SynthSample sample) {
		add(time, sample, 0, sample.getNumFrames());
	}

	/** Plays the sample over and over, after what is queued; kept as the loop. */
	public void queueLoop(SynthSample sample) {
		loop = sample;
	}

	public SynthSample getLoop() {
		return loop;
	}
}
