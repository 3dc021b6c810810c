// Stand-in for JSyn's data queue ports, a synthesis engine's: it keeps what is queued and when.
package com.softsynth.jsyn;

import java.util.Vector;

public class SynthQueue extends SynthPort {
	private final Vector queued = new Vector();

	public SynthQueue() {
		super(1);
	}

	/** Keeps {time, data, startFrame, numFrames}. */
	void add(int time, Object data, int startFrame, int numFrames) {
		queued.addElement(new Object[] { new Integer(time), data, new Integer(startFrame), new Integer(numFrames) });
	}

	/** Drops what is queued to begin at time or later. */
	public void clear(int time) {
		for (int i = queued.size() - 1; i >= 0; i--)
			if (((Integer) ((Object[]) queued.elementAt(i))[0]).intValue() >= time)
				queued.removeElementAt(i);
	}

	public Vector getQueued() {
		return queued;
	}
}
