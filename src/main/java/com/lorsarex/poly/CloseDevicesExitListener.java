package com.lorsarex.poly;

import com.softsynth.jmsl.JMSL;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *  Use this to make sure Midi Devices have been properly closed before exiting application.
 */
final class CloseDevicesExitListener extends WindowAdapter
{
    public void windowClosing(WindowEvent e)
    {
        JMSL.closeMusicDevices();
        System.exit(0);
    }
}
