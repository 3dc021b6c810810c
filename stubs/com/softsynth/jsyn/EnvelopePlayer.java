// Stand-in for JSyn's EnvelopePlayer, a synthesis engine's unit: it keeps its ports and the envelopes queued.
package com.softsynth.jsyn;

public class EnvelopePlayer extends SynthObject {
	public final SynthEnvelopeQueue envelopePort = new SynthEnvelopeQueue();
	public final SynthInput amplitude = new SynthInput();
	public final SynthOutput output = new SynthOutput();
}
