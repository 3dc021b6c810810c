/*
 * When the window starts closing, stops the JSyn synthesis engine and then exits the JVM with
 * status zero.
 */
package com.lorsarex.laberge;

import com.softsynth.jsyn.Synth;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class EngineStopWindowAdapter extends WindowAdapter
    {
	   public void windowClosing(WindowEvent e)
       {
			Synth.stopEngine();
            System.exit(0);
		}
	}
