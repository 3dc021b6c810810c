// Stand-in for JMSL's PlayLurker, written from this project's calls.
package com.softsynth.jmsl;

/** Told of each element a job plays: when, by which job, and its position. */
public interface PlayLurker {
	void notifyPlayLurker(double time, MusicJob job, int position);
}
