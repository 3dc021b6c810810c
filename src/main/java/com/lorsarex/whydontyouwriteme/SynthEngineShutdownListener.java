/*
 * On window close it stops the JSyn synthesis engine, then exits the process with status 0.
 */
package com.lorsarex.whydontyouwriteme;

import com.softsynth.jsyn.Synth;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SynthEngineShutdownListener extends WindowAdapter {

    public void windowClosing(WindowEvent e) {
        Synth.stopEngine();
        System.exit(0);
    }
    
}
