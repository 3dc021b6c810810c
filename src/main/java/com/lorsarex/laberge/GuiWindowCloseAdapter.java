/*
 * Window listener that stops the JSyn engine and then exits the JVM with status zero when the
 * window closes. It keeps the GUI it was constructed with.
 */
package com.lorsarex.laberge;

import com.softsynth.jsyn.Synth;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class GuiWindowCloseAdapter extends WindowAdapter
        {
        final LiveSamplingWaveShaperGUI gui;
        GuiWindowCloseAdapter(final LiveSamplingWaveShaperGUI gui)
            {
            this.gui = gui;
            }
        public void windowClosing(WindowEvent e)
            {
                Synth.stopEngine();
                System.exit(0);
            }
        }
