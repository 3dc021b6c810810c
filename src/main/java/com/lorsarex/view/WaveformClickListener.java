/*
 * WaveformDisplayCanvas attaches this mouse listener to itself; it holds that canvas, and clicks
 * currently have no effect.
 */
package com.lorsarex.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class WaveformClickListener extends MouseAdapter
{
    final WaveformDisplayCanvas canvas;

    WaveformClickListener(WaveformDisplayCanvas canvas)
    {
        this.canvas = canvas;
    }

    public void mouseClicked(MouseEvent e)
    {
    }
}
