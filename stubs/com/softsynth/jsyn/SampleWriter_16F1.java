// Stand-in for JSyn's SampleWriter_16F1, a synthesis engine's unit: it keeps what feeds it and the samples queued to record into; this engine computes no signal, so they stay silent.
package com.softsynth.jsyn;

public class SampleWriter_16F1 extends SynthObject {
	public final SynthInput input = new SynthInput();
	public final SynthSampleQueue samplePort = new SynthSampleQueue();
}
