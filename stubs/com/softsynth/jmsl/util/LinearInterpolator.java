// Stand-in for JMSL's LinearInterpolator, written from this project's calls.
package com.softsynth.jmsl.util;

/** A straight line through two points. */
public class LinearInterpolator extends Interpolator {
	public LinearInterpolator(double x1, double y1, double x2, double y2) {
		super(x1, y1, x2, y2);
	}

	public double interp(double x) {
		return y1 + (x - x1) * (y2 - y1) / (x2 - x1);
	}
}
