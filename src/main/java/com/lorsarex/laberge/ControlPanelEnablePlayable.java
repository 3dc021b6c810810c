/*
 * A JMSL Playable that, when played, enables the panel's start button and disables its stop
 * button, then returns the time it was given, so it adds no delay.
 */
package com.lorsarex.laberge;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.Playable;

final class ControlPanelEnablePlayable implements Playable
    {
    final LabergeJobControlPanel panel;

    ControlPanelEnablePlayable(final LabergeJobControlPanel panel)
        {
        this.panel = panel;
        }

    public double play(double time, Composable parent) throws InterruptedException
        {
        panel.startButton.setEnabled(true);
        panel.stopButton.setEnabled(false);
        return time;
        }
    }
