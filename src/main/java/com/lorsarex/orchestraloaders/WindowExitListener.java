package com.lorsarex.orchestraloaders;

import com.softsynth.jmsl.JMSL;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Simple listener for exiting when close button is clicked. */
final class WindowExitListener extends WindowAdapter
{
	 public void windowClosing(WindowEvent e)
      {
         JMSL.closeMusicDevices();
         System.exit(0);
      }
}
