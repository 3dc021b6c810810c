/*
 * Ends the whole program with System.exit(0) when the waveform demo window starts closing.
 */
package com.lorsarex.view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WaveformWindowCloser extends WindowAdapter
{
    public void windowClosing(WindowEvent e)
    {
        System.exit(0);
    }
}
