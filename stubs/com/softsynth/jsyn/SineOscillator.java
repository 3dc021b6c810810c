// Stand-in for JSyn's SineOscillator, a synthesis engine's unit: it keeps its ports.
package com.softsynth.jsyn;

public class SineOscillator extends SynthObject {
	public final SynthInput frequency = new SynthInput();
	public final SynthInput amplitude = new SynthInput();
	public final SynthOutput output = new SynthOutput();
}
