/*
 * On window close it closes the JMSL music devices, then exits the process with status 0; main in
 * WhyDontYouWriteMeShape registers this listener.
 */
package com.lorsarex.whydontyouwriteme;

import com.softsynth.jmsl.JMSL;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MusicDevicesCloseWindowListener extends WindowAdapter {

    public void windowClosing(WindowEvent e) {
        JMSL.closeMusicDevices();
        System.exit(0);
    }
    
}
