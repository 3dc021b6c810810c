// Stand-in for JSyn's SampleReader_16V1, a synthesis engine's unit: it keeps its ports and the samples queued.
package com.softsynth.jsyn;

public class SampleReader_16V1 extends SynthObject {
	public final SynthInput rate = new SynthInput();
	public final SynthInput amplitude = new SynthInput();
	public final SynthSampleQueue samplePort = new SynthSampleQueue();
	public final SynthOutput output = new SynthOutput();
}
