// Stand-in for JMSL's DefaultDimensionNameSpace, written from this project's calls.
package com.softsynth.jmsl;

/** The standard four dimensions: duration, pitch, amplitude and hold. */
public class DefaultDimensionNameSpace extends DimensionNameSpaceAdapter {
	private static final DefaultDimensionNameSpace instance = new DefaultDimensionNameSpace();

	private DefaultDimensionNameSpace() {
		setDimensionName(0, "duration");
		setDimensionName(1, "pitch");
		setDimensionName(2, "amplitude");
		setDimensionName(3, "hold");
	}

	public static DefaultDimensionNameSpace instance() {
		return instance;
	}
}
