/*
 * Redirects System.out, System.err and JMSL.out to one autoflushing byte buffer while a job runs.
 * All three are restored in a finally block even when the job throws, and the captured text is
 * returned whole or split into lines.
 */
package com.lorsarex;

import com.softsynth.jmsl.JMSL;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Runs a job and returns what it printed on standard output, standard error and JMSL.out. */
public class Capture {
	public interface Job {
		void run() throws Exception;
	}

	public static String printed(Job job) throws Exception {
		PrintStream out = System.out, err = System.err, jmsl = JMSL.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream(bytes, true);
		System.setOut(capture);
		System.setErr(capture);
		JMSL.out = capture;
		try {
			job.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
			JMSL.out = jmsl;
		}
		return bytes.toString();
	}

	public static String[] lines(Job job) throws Exception {
		// Splits on any line break; split drops trailing empty strings, so a final newline adds no
		// empty last line.
		return printed(job).split("\\R");
	}
}
