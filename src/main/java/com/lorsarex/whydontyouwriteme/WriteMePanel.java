package com.lorsarex.whydontyouwriteme;

import com.lorsarex.instruments.GlisserIns;
import com.softsynth.jmsl.MusicShape;

import java.awt.Button;
import java.awt.Panel;

/**
 * One of MasterPanel's panels: its button plays the song, glissing on the
 * glisser five octaves up, and raises it each time it has played.
 */
public class WriteMePanel extends Panel {

    MusicShape song;
    Button button = new Button("play");

    public WriteMePanel(GlisserIns instrument) {
        // The glissed song, five octaves up.
        song = new WhyDontYouWriteMeShape().translateToLionGliss(0, 16, 5);
        // The instrument is set before the button can launch the song.
        song.setInstrument(instrument);
        // Raises the song's pitch after each time it has played.
        song.addRepeatPlayable(new RaisePitchPlayable());
        button.addActionListener(new ShapeLaunchListener(song));
        add(button);
    }

}
