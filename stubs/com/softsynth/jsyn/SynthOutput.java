// Stand-in for JSyn's SynthOutput, a synthesis engine's output port: it keeps the inputs it feeds.
package com.softsynth.jsyn;

import java.util.Vector;

public class SynthOutput extends SynthPort {
	private final Vector connections = new Vector();

	public SynthOutput() {
		this(1);
	}

	public SynthOutput(int numParts) {
		super(numParts);
	}

	public void connect(SynthInput input) {
		connect(0, input, 0);
	}

	/** Feeds a part of this output into a part of input; kept as {part, input, inputPart}. */
	public void connect(int part, SynthInput input, int inputPart) {
		connections.addElement(new Object[] { new Integer(part), input, new Integer(inputPart) });
	}

	public void disconnect(SynthInput input) {
		for (int i = connections.size() - 1; i >= 0; i--)
			if (((Object[]) connections.elementAt(i))[1] == input)
				connections.removeElementAt(i);
	}

	/** @return whether a part of this output feeds a part of input */
	public boolean feeds(int part, SynthInput input, int inputPart) {
		for (int i = 0; i < connections.size(); i++) {
			Object[] c = (Object[]) connections.elementAt(i);
			if (c[1] == input && ((Integer) c[0]).intValue() == part && ((Integer) c[2]).intValue() == inputPart)
				return true;
		}
		return false;
	}
}
