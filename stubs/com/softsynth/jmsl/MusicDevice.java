// Stand-in for JMSL's MusicDevice, written from this project's calls.
package com.softsynth.jmsl;

/** A device that music plays on; JMSL.closeMusicDevices() closes those open. */
public class MusicDevice {
	private boolean open;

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
