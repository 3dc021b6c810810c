// Stand-in for JMSL's DimensionNameSpaceAdapter, written from this project's calls.
package com.softsynth.jmsl;

import java.util.Vector;

/** A DimensionNameSpace with as many dimensions as the highest one set. */
public class DimensionNameSpaceAdapter implements DimensionNameSpace {
	private final Vector names = new Vector();
	private final Vector limits = new Vector();
	private final Vector defaults = new Vector();

	private void ensure(int dim) {
		while (names.size() <= dim) {
			names.addElement(null);
			limits.addElement(new double[] { 0, 0 });
			defaults.addElement(new Double(0));
		}
	}

	public void setDimensionName(int dim, String name) {
		ensure(dim);
		names.setElementAt(name, dim);
	}

	public void setLimits(int dim, double low, double high) {
		ensure(dim);
		limits.setElementAt(new double[] { low, high }, dim);
	}

	public void setDefault(int dim, double value) {
		ensure(dim);
		defaults.setElementAt(new Double(value), dim);
	}

	public int dimension() {
		return names.size();
	}

	public String getDimensionName(int dim) {
		return (String) names.elementAt(dim);
	}

	public double[] getLimits(int dim) {
		return (double[]) limits.elementAt(dim);
	}

	public double getDefault(int dim) {
		return ((Double) defaults.elementAt(dim)).doubleValue();
	}
}
