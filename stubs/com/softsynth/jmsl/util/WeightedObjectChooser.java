// Stand-in for JMSL's WeightedObjectChooser, written from this project's calls.
package com.softsynth.jmsl.util;

import com.softsynth.jmsl.JMSLRandom;

import java.util.Enumeration;
import java.util.Vector;

/** Chooses among objects with a chance in proportion to their weights. */
public class WeightedObjectChooser {
	private final Vector objects = new Vector();
	private final Vector weights = new Vector();
	private double total;

	public void addWeightedObject(Object object, double weight) {
		objects.addElement(object);
		weights.addElement(new Double(weight));
		total += weight;
	}

	public Object next() {
		double point = JMSLRandom.choose(total);
		for (int i = 0; i < objects.size() - 1; i++) {
			point -= ((Double) weights.elementAt(i)).doubleValue();
			if (point < 0)
				return objects.elementAt(i);
		}
		return objects.lastElement();
	}

	public Enumeration elements() {
		return objects.elements();
	}
}
