// Stand-in for JSyn's RedNoise, a synthesis engine's unit: it keeps its ports (random values, changing frequency times a second).
package com.softsynth.jsyn;

public class RedNoise extends SynthObject {
	public final SynthInput frequency = new SynthInput();
	public final SynthInput amplitude = new SynthInput();
	public final SynthOutput output = new SynthOutput();
}
