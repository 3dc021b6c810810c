// Stand-in for JMSL's MusicDevice, written from this project's calls.
package com.softsynth.jmsl;

import java.awt.Frame;

/** A device that music plays on; JMSL.closeMusicDevices() closes those open. */
public class MusicDevice {
	private boolean open;
	private Frame editFrame;

	/** Keeps the frame that shows the device's settings. */
	public void edit(Frame frame) {
		editFrame = frame;
	}

	public Frame getEditFrame() {
		return editFrame;
	}

	public void open() {
		open = true;
		JMSL.devices.addElement(this);
	}

	public void close() {
		open = false;
		JMSL.devices.removeElement(this);
	}

	public boolean isOpen() {
		return open;
	}
}
