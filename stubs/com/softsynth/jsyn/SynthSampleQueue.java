// Stand-in for JSyn's SynthSampleQueue, a synthesis engine's port: it keeps the samples queued and when.
package com.softsynth.jsyn;

public class SynthSampleQueue extends SynthQueue {
	public void queue(int time, SynthSample sample) {
		add(time, sample, 0, sample.getNumFrames());
	}
}
