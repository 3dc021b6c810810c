/*
 * Calls System.exit(0) when a window it is attached to starts closing.
 */
package com.lorsarex.view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class UnusedWindowCloser extends WindowAdapter
{
    public void windowClosing(WindowEvent e)
    {
        System.exit(0);
    }
}
