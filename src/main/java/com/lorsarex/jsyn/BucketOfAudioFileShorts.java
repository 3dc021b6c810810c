package com.lorsarex.jsyn;

import com.lorsarex.util.BucketOfShorts;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * The audio files of a folder, each as a short array: its 16-bit frames, the
 * channels mixed. The folder "" is the working directory; the extension ""
 * takes every file that javax.sound.sampled can read.
 */
public class BucketOfAudioFileShorts implements BucketOfShorts {
	/**
	 * One short[] per file, in the order of the file names.
	 */
	private final Vector shorts = new Vector();

	public BucketOfAudioFileShorts(String folder, String extension) throws IOException {
		File[] files = audioFiles(folder, extension);
		for (int i = 0; i < files.length; i++)
			shorts.addElement(read(files[i]));
	}

	public Vector getShorts() {
		return shorts;
	}

	/**
	 * @return the files of the folder, by name, whose names end with the
	 *         extension and that javax.sound.sampled can read
	 * @throws IOException where the folder holds none
	 */
	public static File[] audioFiles(String folder, String extension) throws IOException {
		// The absolute form makes "" name the working directory, which listFiles can then list.
		File dir = new File(folder).getAbsoluteFile();
		// listFiles returns null when the folder is not a directory or cannot be listed. That path
		// ends in the IOException below.
		File[] all = dir.listFiles();
		Vector audio = new Vector();
		if (all != null) {
			// Sorting keeps the order of the shorts the same from run to run.
			Arrays.sort(all);
			for (int i = 0; i < all.length; i++)
				if (all[i].isFile() && all[i].getName().endsWith(extension) && readable(all[i]))
					audio.addElement(all[i]);
		}
		if (audio.isEmpty())
			throw new IOException("no audio files in " + dir);
		return (File[]) audio.toArray(new File[audio.size()]);
	}

	private static boolean readable(File file) throws IOException {
		try {
			// Only an unsupported format counts as unreadable. Other IO errors are passed on.
			AudioSystem.getAudioFileFormat(file);
			return true;
		} catch (UnsupportedAudioFileException e) {
			return false;
		}
	}

	/** @return the file's frames as 16-bit values, its channels mixed */
	public static short[] read(File file) throws IOException {
		try (AudioInputStream in = AudioSystem.getAudioInputStream(file)) {
			AudioFormat format = in.getFormat();
			int channels = format.getChannels();
			// Signed 16-bit little-endian PCM, at the file's own rate and channel count.
			AudioFormat pcm = new AudioFormat(format.getSampleRate(), 16, channels, true, false);
			byte[] bytes = AudioSystem.getAudioInputStream(pcm, in).readAllBytes();
			// The frame count. A trailing partial frame is dropped.
			short[] data = new short[bytes.length / 2 / channels];
			for (int i = 0; i < data.length; i++) {
				int sum = 0;
				for (int c = 0; c < channels; c++) {
					int at = (i * channels + c) * 2;
					// Low byte unsigned, high byte signed: bytes 0x00 0x80 give -32768.
					sum += (short) ((bytes[at] & 0xff) | (bytes[at + 1] << 8));
				}
				// The channels are summed in an int and averaged, so the result fits a short. For
				// example, 30000 and 20000 give 25000.
				data[i] = (short) (sum / channels);
			}
			return data;
		} catch (UnsupportedAudioFileException e) {
			throw new IOException(file + ": " + e.getMessage());
		}
	}
}
