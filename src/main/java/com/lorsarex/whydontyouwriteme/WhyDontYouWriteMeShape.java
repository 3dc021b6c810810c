/*
 * A 17-row melody held as a three-column MusicShape is turned into playable shapes.
 * translateToLionGliss maps a row range to a nine-column shape of pitch glides between consecutive
 * notes, using LionTuning frequencies and random glide and vibrato values.
 * translateToStandardShape maps every row to a four-column duration-and-frequency shape. main
 * opens a JSyn device in a frame, glides all 17 rows five octaves up, attaches a GlisserIns with a
 * mixer panel and launches it. The string tables are built through the two private character
 * helpers during class initialisation.
 */
package com.lorsarex.whydontyouwriteme;

import com.lorsarex.circuitgrabbag.HarmPolyPool;
import com.lorsarex.instruments.GlisserIns;
import com.lorsarex.yudishthira.LionTuning;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLMixerContainer;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicDevice;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.JSynMusicDevice;

import java.awt.Frame;

public class WhyDontYouWriteMeShape extends MusicShape {

    /**
     * Index 0 titles the frame in main; indices 1 to 3 are joined with the indices and size into
     * the range error message.
     */
    private static String[] messages = {
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars(""))
    };

    /**
     * Seventeen entries, matching the seventeen rows the constructor adds; the sixth is a plain
     * literal that skips the conversion.
     */
    public static final String[] lyrics = {fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), "",
        fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))};

    /**
     * Range for the random value placed in column 2 of each row of the gliss shape.
     */
    public static final double MIN_GLISS_DUR = 0.2, MAX_GLISS_DUR = 0.5;

    /**
     * Range for the vibrato rate, drawn once per translateToLionGliss call.
     */
    public static final double MIN_VIB_RATE = 2, MAX_VIB_RATE = 7;

    // When set, the loops run their first step before checking the bound.
    public static boolean loopFlag;

    /**
     * Seventeen rows of durations 2 or 4; rows 0, 1 and 11 use octave 0, all others octave 1.
     */
    public WhyDontYouWriteMeShape() {

        // Each row holds duration, tuning index and octave.

        super(3);
        add(2, 8, 0);
        add(2, 8, 0);

        add(2, 2, 1);
        add(4, 5, 1);
        add(2, 3, 1);
        add(2, 2, 1);
        add(4, 2, 1);
        add(2, 2, 1);
        add(2, 5, 1);
        add(4, 2, 1);
        add(2, 0, 1);
        add(2, 8, 0);
        add(4, 0, 1);
        add(2, 0, 1);
        add(2, 4, 1);
        add(4, 6, 1);
        add(2, 4, 1);

    }

    /**
     * Requires start and end both in 0 to size() - 1; with start < end and loopFlag clear it
     * yields end - start + 1 rows, e.g. (0, 16, 5) gives 16 glide rows plus one steady row. If
     * start >= end, only the final row for end is added.
     */
    public synchronized MusicShape translateToLionGliss(int start, int end, int oct) {

        // IndexOutOfBoundsException check
        if (start < 0 || end < 0 || start >= size() || end >= size())
            throw new IndexOutOfBoundsException(new StringBuffer(messages[1]).append(start).append(messages[2]).append(end)
                .append(messages[3]).append(size()).toString());

        // Create empty MusicShape, vibrato rate and depth, and LionTuning
        MusicShape glissShape = new MusicShape(9);
        // Drawn once, so every row of the result shares one vibrato rate and depth.
        double vibRate = JMSLRandom.choose(MIN_VIB_RATE, MAX_VIB_RATE);
        double vibDepth = JMSLRandom.choose(0.07);
        LionTuning lionTuning = new LionTuning();

        // Glide from each note to the following one
        int i = start;
        if (loopFlag || i < end) {
            do {
                // While i < end and end < size(), i + 1 is at most end, so this read stays in
                // range.
                double[] note = get(i), next = get(i + 1);
                // The stored octave is shifted by oct; row 2 (index 2, octave 1) with oct 5 looks
                // up getFrequency(2, 6).
                double startFreq = lionTuning.getFrequency((int) note[1], (int)note[2] + oct);
                double endFreq = lionTuning.getFrequency((int) next[1], (int)next[2] + oct);
                // Each glide gets its own fraction between 0.05 and 0.1; the final row uses a
                // fixed 0.5.
                double frac = JMSLRandom.choose(0.05, 0.1);
                // Columns: duration, constant 5, glide value, random value up to 2.0, start and
                // end frequency, fraction, vibrato rate, vibrato depth.
                glissShape.add(note[0], 5, JMSLRandom.choose(MIN_GLISS_DUR, MAX_GLISS_DUR),
                    JMSLRandom.choose(2.0), startFreq, endFreq, frac, vibRate, vibDepth);
                i++;
            } while (i < end);
        }

        // The last note keeps a steady pitch
        double[] last = get(end);
        // Start and end frequency are the same lookup, so this row holds one pitch.
        glissShape.add(last[0], 5, JMSLRandom.choose(MIN_GLISS_DUR, MAX_GLISS_DUR),
            JMSLRandom.choose(2.0), lionTuning.getFrequency((int) last[1], (int)last[2] + oct),
            lionTuning.getFrequency((int) last[1], (int)last[2] + oct), 0.5, vibRate, vibDepth);

        return glissShape;
    }

    /* Converts MusicShape to a standard MusicShape */
    public MusicShape translateToStandardShape() {

        // Four columns: duration, LionTuning frequency, then constants 0.2 and 0.0.
        MusicShape standardShape = new MusicShape(4);

        LionTuning lionTuning = new LionTuning();

        int i = 0;
        if (loopFlag || i < size()) {
            do {
                double[] note = get(i);
                // No octave offset here; row 0 (2, 8, 0) looks up getFrequency(8, 0).
                double freq = lionTuning.getFrequency((int) note[1], (int)note[2]);
                standardShape.add(note[0], freq, 0.2D, 0.0D);
                i++;
            } while (i < size());
        }

        return standardShape;
    }

    public static void main(String args[]) {

        // Runs before the frame and music device are set up.
        HarmPolyPool.init();

        Frame frame = new Frame(messages[0]);

        // Show the frame; closing it exits
        frame.setSize(320, 200);
        frame.setVisible(true);
        // Registered after the frame is shown; closing it closes the music devices and exits.
        frame.addWindowListener(new MusicDevicesCloseWindowListener());

        JMSLRandom.randomize();
        // Sets the JMSL clock advance to 0.5 for the events the shape schedules.
        JMSL.clock.setAdvance(0.5);
        MusicDevice musicDevice;
        musicDevice = JSynMusicDevice.instance();
        // The device is edited with the frame as owner, then opened before any instrument is
        // created.
        musicDevice.edit(frame);
        musicDevice.open();
        // Rows 0 to 16 cover the whole shape, each raised five octaves.
        MusicShape glissedMs = new WhyDontYouWriteMeShape().translateToLionGliss(0, 16, 5);
        glissedMs.print();
        GlisserIns ins = new GlisserIns(8, 8);
        glissedMs.setInstrument(ins);

        JMSLMixerContainer jmc = new JMSLMixerContainer();
        // The mixer is started before the instrument is added and its panel placed.
        jmc.start();
        jmc.addInstrument(ins);
        frame.add(jmc.getPanAmpControlPanel());
        // Lays out the frame again after the panel is added.
        frame.validate();

        // Launched last, once the instrument and mixer are in place.
        glissedMs.launch(JMSL.now());

    }

    /**
     * Convert a string to characters, flipping the character of a one-character string.
     */
    private static char[] toXorChars(final String s) {
        // Only a one-character string is changed, XORed with 0x76; longer or empty input comes
        // back as its plain character array.
        char[] chars = s.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 0x76;
        return chars;
    }

    /**
     * Convert a series of xor encrypted character values to a string.
     */
    private static String fromXorChars(final char[] encryptedChars) {
        for (int i = 0; i < encryptedChars.length; i++) {
            char key;
            // The key cycles over five characters by position: indices 0, 5, 10 use '!', indices
            // 1, 6 use '#', and so on.
            switch (i % 5) {
            case 0:
                key = '!';
                break;
            case 1:
                key = '#';
                break;
            case 2:
                key = '9';
                break;
            case 3:
                key = '/';
                break;
            default:
                key = 'v';
                break;
            }
            // XORs in place, so the caller's array is overwritten.
            encryptedChars[i] ^= key;
        }
        // intern returns the pooled copy, so equal results share one String instance.
        return new String(encryptedChars).intern();
    }

}
