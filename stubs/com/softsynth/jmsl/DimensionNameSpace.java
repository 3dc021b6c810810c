// Stand-in for JMSL's DimensionNameSpace, written from this project's calls.
package com.softsynth.jmsl;

/** The names, limits and default values of a shape's dimensions. */
public interface DimensionNameSpace {
	int dimension();

	String getDimensionName(int dim);

	double getDefault(int dim);
}
