/*
 * Ends the JVM with status zero as soon as its window starts closing.
 */
package com.lorsarex.laberge;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseAdapter extends WindowAdapter
    {
    public void windowClosing(final WindowEvent we)
        {
        System.exit(0);
        }
    }
