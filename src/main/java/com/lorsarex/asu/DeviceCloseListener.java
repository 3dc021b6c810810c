package com.lorsarex.asu;

import com.softsynth.jmsl.JMSL;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window adapter used to close the devices at window close
 */
final class DeviceCloseListener extends WindowAdapter {
    public void windowClosing(WindowEvent e) {
    	JMSL.closeMusicDevices();
    	System.exit(0);
    }
}
