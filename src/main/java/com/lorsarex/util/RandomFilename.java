package com.lorsarex.util;

import com.lorsarex.jsyn.BucketOfAudioFileShorts;
import com.softsynth.jmsl.JMSLRandom;

import java.io.File;
import java.io.IOException;

/**
 * Picks an audio file at random.
 */
public class RandomFilename {
	/**
	 * @return the full name of a file chosen at random among the audio files
	 *         of the folder name with that extension (see
	 *         BucketOfAudioFileShorts.audioFiles)
	 */
	public static String getFullname(String name, String extension) throws IOException {
		File[] files = BucketOfAudioFileShorts.audioFiles(name, extension);
		// audioFiles throws when there are none, so files is never empty here. choose picks 0 to
		// length - 1.
		return files[JMSLRandom.choose(files.length)].getPath();
	}
}
