// Stand-in for JMSL's Transcriber, written from this project's calls.
package com.softsynth.jmsl.score.transcribe;

import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.score.Score;

import java.util.Vector;

/** Enters each element of its source shape as a note on the score's current staff. */
public class Transcriber {
	private Score score;
	private Vector timeSignatures;
	private MusicShape source;

	public void setScore(Score score) {
		this.score = score;
	}

	public void setTimeSignatures(Vector timeSignatures) {
		this.timeSignatures = timeSignatures;
	}

	public void setSourceMusicShape(MusicShape source) {
		this.source = source;
	}

	/**
	 * Never throws here, unlike JMSL's, which can throw either.
	 */
	public void transcribe() throws ElementMissedException, SearchPathListExpansionException {
		for (int i = 0; i < source.size(); i++)
			score.addNote(source.get(i));
	}
}
