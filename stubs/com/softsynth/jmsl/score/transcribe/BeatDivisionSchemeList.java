// Stand-in for JMSL's BeatDivisionSchemeList, written from this project's calls.
package com.softsynth.jmsl.score.transcribe;

/** The beat divisions a transcription may use. */
public class BeatDivisionSchemeList {
	static int[] divisions = {};

	/** Sets up the default divisions: a beat in 1 to 8 parts. */
	public static void defaultSetup() {
		divisions = new int[] { 1, 2, 3, 4, 5, 6, 7, 8 };
	}
}
