/*
 * WaveformDisplayCanvas attaches this motion listener to itself; it holds a reference to that
 * canvas, and moves and drags currently do nothing.
 */
package com.lorsarex.view;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class WaveformMotionListener extends MouseMotionAdapter
{
    final WaveformDisplayCanvas canvas;

    WaveformMotionListener(WaveformDisplayCanvas canvas)
    {
        this.canvas = canvas;
    }

    public void mouseMoved(MouseEvent e)
    {
    }

    public void mouseDragged(MouseEvent e)
    {
    }
}
