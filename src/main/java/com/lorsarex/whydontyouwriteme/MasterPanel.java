/*
 * Builds a synthesizer window with eight WriteMePanel views in a 2 by 4 grid, all sharing one
 * GlisserIns instrument, next to a JSyn usage display. main starts the JSyn engine and sets up
 * tracking, the pool, the random generator and the JMSL clock before it constructs the panel. As a
 * result, the instrument is created while the engine is already running. getOutput passes outputs
 * from the instrument's allocator by index.
 */
package com.lorsarex.whydontyouwriteme;

import com.lorsarex.circuitgrabbag.HarmPolyPool;
import com.lorsarex.instruments.GlisserIns;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.view11x.UsageDisplay;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;

public class MasterPanel extends Panel
{
    GlisserIns instrument;

    private static String[] labels;

    // Decodes the frame title and layout positions
    static
    {
        // Three strings are decoded with an XOR key chosen by character position modulo 5. Index 0
        // becomes the frame title, and indexes 1 and 2 are the names passed to add.
        String[] encoded = {"", "", ""};
        String[] decoded = new String[3];

        for (int index = 0; index < decoded.length; ++index)
        {
            char[] chars = encoded[index].toCharArray();
            for (int index2 = 0; index2 < chars.length; ++index2)
            {
                int key;
                switch (index2 % 5)
                {
                    case 0:
                        key = 43;
                        break;
                    case 1:
                        key = 46;
                        break;
                    case 2:
                        key = 58;
                        break;
                    case 3:
                        key = 31;
                        break;
                    default:
                        key = 101;
                        break;
                }
                chars[index2] = (char) (chars[index2] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        labels = decoded;
    }


    public MasterPanel(int channelCount)
    {
        setLayout(new FlowLayout());

        Panel grid = new Panel();

        grid.setLayout(new GridLayout(2, 4, 30, 20)); //rows, columns, hgap, vgap

        // Every WriteMePanel below receives this same instrument object.
        instrument = new GlisserIns(32, channelCount);
        for (int index = 0; index < 8; ++index)
        {
            WriteMePanel writeMePanel = new WriteMePanel(this.instrument);
            grid.add(writeMePanel);
        }
        // FlowLayout ignores the name string, so components appear in the order they are added:
        // the grid first, then the usage display.
        add(labels[2], grid);
        UsageDisplay usage = new UsageDisplay();
        add(labels[1],usage);
    }

    public SynthOutput getOutput(int index)
    {
        return instrument.getAllocator().getOutput(index);
    }

    public static void main(String args[])
    {
        Synth.startEngine(0);
        SynthObject.enableTracking(true);
        HarmPolyPool.init();
        JMSLRandom.randomize();
        JMSL.clock = new SynthClock();
        JMSL.clock.setAdvance(0.5D);
        Frame f = new Frame(labels[0]);

        MasterPanel panel = new MasterPanel(8);
        f.add(panel);
        f.pack();
        f.setVisible(true);
        f.addWindowListener(new SynthEngineStopListener());
    }
}
