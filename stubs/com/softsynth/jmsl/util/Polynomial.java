// Stand-in for JMSL's Polynomial, written from this project's calls.
package com.softsynth.jmsl.util;

/** c0 + c1 x + c2 x^2 + ... */
public class Polynomial {
	private final double[] coefficients;

	public Polynomial(double[] coefficients) {
		this.coefficients = coefficients.clone();
	}

	public double[] getCoefficients() {
		return coefficients;
	}

	public double evaluate(double x) {
		double sum = 0;
		for (int i = coefficients.length - 1; i >= 0; i--)
			sum = sum * x + coefficients[i];
		return sum;
	}
}
