// Stand-in for JMSL's HalfCosineInterpolator, written from this project's calls.
package com.softsynth.jmsl.util;

/** Half a cosine period from (x1, y1) to (x2, y2): slow at both ends. */
public class HalfCosineInterpolator extends Interpolator {
	public HalfCosineInterpolator(double x1, double y1, double x2, double y2) {
		super(x1, y1, x2, y2);
	}

	public double interp(double x) {
		double phase = Math.PI * (x - x1) / (x2 - x1);
		return y1 + (y2 - y1) * (1 - Math.cos(phase)) / 2;
	}
}
