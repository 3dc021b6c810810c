// Stand-in for JMSL's Interpolator, written from this project's calls.
package com.softsynth.jmsl.util;

/** A curve through the points (x1, y1) and (x2, y2). */
public abstract class Interpolator {
	protected double x1, y1, x2, y2;

	public Interpolator(double x1, double y1, double x2, double y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public abstract double interp(double x);
}
