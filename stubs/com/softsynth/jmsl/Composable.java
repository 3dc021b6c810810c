// Stand-in for JMSL's Composable, written from this project's calls.
package com.softsynth.jmsl;

/** Something that plays in time: a job, a shape or a collection. */
public interface Composable {
	String getName();

	void launch(double time);

	/** Ends it after the repeat that plays now. */
	void finish();
}
