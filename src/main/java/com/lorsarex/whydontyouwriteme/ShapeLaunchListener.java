/*
 * Action listener bound to one MusicShape; each action event launches that shape at the current
 * JMSL clock time.
 */
package com.lorsarex.whydontyouwriteme;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShapeLaunchListener implements ActionListener {
    
    /**
     * Fixed at construction, so every event launches this same shape.
     */
    private final MusicShape shape;
    
    ShapeLaunchListener(MusicShape shape) {
        this.shape = shape;
    }
    
    public void actionPerformed(ActionEvent e) {
        shape.launch(JMSL.now());
    }

}
