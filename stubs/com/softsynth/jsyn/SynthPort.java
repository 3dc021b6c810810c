// Stand-in for JSyn's SynthPort, a synthesis engine's port: it keeps its name and number of parts.
package com.softsynth.jsyn;

public class SynthPort {
	private String name;
	private final int numParts;

	public SynthPort(int numParts) {
		this.numParts = numParts;
	}

	public int getNumParts() {
		return numParts;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
