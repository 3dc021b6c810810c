// Stand-in for JSyn's SynthException, written from this project's calls (unchecked, as our mains don't catch it).
package com.softsynth.jsyn;

public class SynthException extends RuntimeException {
	public SynthException(String message) {
		super(message);
	}
}
