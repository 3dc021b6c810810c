// Stand-in for JSyn's SynthEnvelopeQueue, a synthesis engine's port: it keeps the envelopes queued and when.
package com.softsynth.jsyn;

public class SynthEnvelopeQueue extends SynthQueue {
	public void queue(int time, SynthEnvelope envelope, int startFrame, int numFrames) {
		add(time, envelope, startFrame, numFrames);
	}
}
