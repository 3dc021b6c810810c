// Stand-in for JSyn's WaveShaper, a synthesis engine's unit: it keeps its ports and the table its input looks up.
package com.softsynth.jsyn;

public class WaveShaper extends SynthObject {
	public final SynthInput input = new SynthInput();
	public final SynthInput amplitude = new SynthInput();
	public final SynthOutput output = new SynthOutput();
	private double[] table;

	/** The values that inputs from -1 to 1 map to. */
	public void setTable(double[] table) {
		this.table = table;
	}

	public double[] getTable() {
		return table;
	}
}
