// Stand-in for JSyn's SynthInput, a synthesis engine's input port: it keeps its range, the values it is set to and when.
package com.softsynth.jsyn;

import java.util.Vector;

public class SynthInput extends SynthPort {
	private final double[] values;
	private double minimum, maximum;
	private final Vector timedValues = new Vector();

	public SynthInput() {
		this(1);
	}

	public SynthInput(int numParts) {
		super(numParts);
		values = new double[numParts];
	}

	public void set(double value) {
		values[0] = value;
	}

	/** Sets the value at a tick; each timed value is kept as {time, value}. */
	public void set(int time, double value) {
		values[0] = value;
		timedValues.addElement(new double[] { time, value });
	}

	public void setup(double minimum, double value, double maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
		set(value);
	}

	public double get() {
		return values[0];
	}

	public double getMinimum() {
		return minimum;
	}

	public double getMaximum() {
		return maximum;
	}

	public Vector getTimedValues() {
		return timedValues;
	}
}
