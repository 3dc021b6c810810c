// Stand-in for JMSL's MusicShape, written from this project's calls.
package com.softsynth.jmsl;

import java.util.Vector;

/**
 * A list of elements, each an array of one value per dimension. Each repeat
 * hands every element to the instrument at the time the previous one returned.
 */
public class MusicShape extends MusicJob {
	private final Vector elements = new Vector();
	private final String[] dimensionNames;
	private final double[] defaults;

	public MusicShape(int numDimensions) {
		dimensionNames = new String[numDimensions];
		defaults = new double[numDimensions];
	}

	/** A shape with the dimensions, names and default values of a name space. */
	public MusicShape(DimensionNameSpace nameSpace) {
		this(nameSpace.dimension());
		for (int dim = 0; dim < dimension(); dim++) {
			dimensionNames[dim] = nameSpace.getDimensionName(dim);
			defaults[dim] = nameSpace.getDefault(dim);
		}
	}

	public int dimension() {
		return dimensionNames.length;
	}

	/** Adds an element; missing values take their default, extra ones are dropped. */
	public void add(double... values) {
		double[] element = defaults.clone();
		System.arraycopy(values, 0, element, 0, Math.min(values.length, element.length));
		elements.addElement(element);
	}

	public double[] get(int i) {
		return (double[]) elements.elementAt(i);
	}

	public double get(int i, int dim) {
		return get(i)[dim];
	}

	public void set(double value, int i, int dim) {
		get(i)[dim] = value;
	}

	public int size() {
		return elements.size();
	}

	public void removeAll() {
		elements.removeAllElements();
	}

	/** Shuffles the values of dimension dim between elements start and end. */
	public void scramble(int start, int end, int dim) {
		int low = Math.min(start, end);
		for (int i = Math.max(start, end); i > low; i--) {
			int j = low + JMSLRandom.choose(i - low + 1);
			double value = get(i, dim);
			set(get(j, dim), i, dim);
			set(value, j, dim);
		}
	}

	/** Reverses the order of the values of dimension dim between elements start and end. */
	public void reverse(int start, int end, int dim) {
		for (int i = start, j = end; i < j; i++, j--) {
			double value = get(i, dim);
			set(get(j, dim), i, dim);
			set(value, j, dim);
		}
	}

	/** Mirrors the values of dimension dim between elements start and end around center. */
	public void invert(double center, int start, int end, int dim) {
		for (int i = start; i <= end; i++)
			set(2 * center - get(i, dim), i, dim);
	}

	public void setDimensionName(int dim, String name) {
		dimensionNames[dim] = name;
	}

	public String getDimensionName(int dim) {
		return dimensionNames[dim];
	}

	/** Names the first four dimensions duration, pitch, amplitude and hold. */
	public void useStandardDimensionNameSpace() {
		DimensionNameSpace standard = DefaultDimensionNameSpace.instance();
		for (int dim = 0; dim < Math.min(standard.dimension(), dimension()); dim++)
			setDimensionName(dim, standard.getDimensionName(dim));
	}

	/** Prints the dimension names, then one line per element. */
	public void print() {
		StringBuffer line = new StringBuffer("MusicShape").append(getName() != null ? " " + getName() : "").append(':');
		for (int dim = 0; dim < dimension(); dim++)
			if (getDimensionName(dim) != null)
				line.append(' ').append(getDimensionName(dim));
		JMSL.out.println(line);
		for (int i = 0; i < size(); i++) {
			line = new StringBuffer().append(i).append(':');
			for (int dim = 0; dim < dimension(); dim++)
				line.append(' ').append(get(i, dim));
			JMSL.out.println(line);
		}
	}

	public double repeat(double time) throws InterruptedException {
		for (int i = 0; i < size(); i++) {
			JMSL.clock.sleepUntil(time);
			time = getInstrument().play(time, getTimeStretch(), get(i));
		}
		return time;
	}
}
