package com.lorsarex.poly;

import com.lorsarex.instruments.HybridDrumSet;
import com.softsynth.jmsl.DefaultDimensionNameSpace;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLMixerContainer;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.ParallelCollection;

import java.awt.Frame;

/**
 * This represents a pattern of beats which is <EM>within
 * a measure</EM>.  To limit it to one measure, the sum of 
 * the durations, for use with <code>fill()</code>, should
 * be limited to 1 minus whatever it takes to create silence
 * in the gaps.
 *
 */
public class PolyrhythmicMusicShape extends MusicShape
{
    // XOR key used to decode the stored text for main()
    private static final int[] KEY = { 103, 69, 40, 105, 100 };

    // frame title and instrument name used by main()
    private static final String[] STRINGS = { decode(""), decode("") };

    private int beatDivision;
    private int beats;
    private double totalDuration;
    private double density;
    private int pitch;
    
    private DivisionBeatsPair divisionBeatsPair;
    
    private double minMelodyPitch;
    private double maxMelodyPitch;
    
    public static final int[] VALID_BEAT_DIVISIONS =
    { 2, 3, 4, 5, 6, 7 };
    
    public static final int[] VALID_BEATS =
    { 1, 2, 4 };
    
    static double limit=2.0;

    public PolyrhythmicMusicShape()
    {
        super(DefaultDimensionNameSpace.instance());
    }

    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            chars[i] = (char) (chars[i] ^ KEY[i % KEY.length]);
        }
        return new String(chars).intern();
    }
    
    /**
     * @param measureLength the length of the measure (or other
     * structure within which you are working)
     * @param atLeast at least how long?  should be the duration
     * of your shortest note
     * @return a division-beats pair whose duration is at least
     * atLeast and below the limit
     */
    public static DivisionBeatsPair choosePlayableDivisionBeatsPair(
            double measureLength,
            double atLeast)
    {
        return choosePlayableDivisionBeatsPair(measureLength, atLeast, false);
    }
    
    /**
     * @param measureLength the length of the measure (or other
     * structure within which you are working)
     * @param atLeast at least how long?  should be the duration
     * of your shortest note
     * @param simpleDivisionsOnly if true, pick only divisions 2, 4 or 8;
     * otherwise pick only other divisions
     * @return a division-beats pair whose duration is at least
     * atLeast and below the limit
     */
    public static DivisionBeatsPair choosePlayableDivisionBeatsPair(
            double measureLength,
            double atLeast,
            boolean simpleDivisionsOnly)
    {
        DivisionBeatsPair answer = new DivisionBeatsPair();
        boolean success = false;
        while(!success)
        {
            int division = chooseBeatDivision();
            int beats = chooseBeats();
            answer.setBeats(beats);
            answer.setDivision(division);
            double dBeatLength = (double)beats/(double)division;
            double duration = dBeatLength*measureLength;
            // this is the real trick
            success = (duration >= atLeast && duration < limit);
            // control simple division
            if(simpleDivisionsOnly)
            {
                success &= isSimpleDivision(division);
            }
            else
            {
                success &= !(isSimpleDivision(division));
            }
            // keep choosing until it works
        }
        return answer;
    }
    
    /**
     * Whether the division is one of the simple divisions 2, 4 or 8.
     * @param division
     * @return
     */
    private static boolean isSimpleDivision(int division)
    {
        if(division == 2 || division == 4 || division == 8) return true;
        return false;
    }

    /**
     * @return choose one of the valid beat divisions
     */
    public static int chooseBeatDivision()
    {
        return VALID_BEAT_DIVISIONS[JMSLRandom.choose(VALID_BEAT_DIVISIONS.length)];
    }
    
    /**
     * @return the number of events to play
     */
    public static int chooseBeats()
    {
        return VALID_BEATS[JMSLRandom.choose(VALID_BEATS.length)];
    }

    
    /**
     * Create what is basically a measure to use as a MusicShape
     */
    public void fill()
    {
        removeAll();
        double beatDuration = (double)beats / (double)beatDivision;
        for(int i=0; i<getTotalDuration()/beatDuration; i++)
        {
            // hit with a chance given by the density, otherwise silence
            double pitch = 0;
            double amp = 0;
            if(JMSLRandom.choose() < getDensity())
            {
                pitch = getPitch();
                amp = JMSLRandom.choose(0.2, 0.8);
            }
            add(beatDuration, pitch, amp, beatDuration*0.8);
        }
    }

    /**
     * @return Returns the beatDivision.
     */
    public int getBeatDivision()
    {
        return beatDivision;
    }
    
    /**
     * @param beatDivision The beatDivision to set.
     */
    public void setBeatDivision(int beatDivision)
    {
        this.beatDivision = beatDivision;
    }
    
    /**
     * @return Returns the beats.
     */
    public int getBeats()
    {
        return beats;
    }
    
    /**
     * @param beats The beats to set.
     */
    public void setBeats(int beats)
    {
        this.beats = beats;
    }
    
    /**
     * @return Returns the totalDuration.
     */
    public double getTotalDuration()
    {
        return totalDuration;
    }
    
    /**
     * @param totalDuration The totalDuration to set.
     */
    public void setTotalDuration(double totalDuration)
    {
        this.totalDuration = totalDuration;
    }
    
    /**
     * @return Returns the density.
     */
    public double getDensity()
    {
        return density;
    }
    
    /**
     * @param density The density to set.
     */
    public void setDensity(double density)
    {
        this.density = density;
    }
    
    /**
     * @return Returns the pitch.
     */
    public int getPitch()
    {
        return pitch;
    }
    
    /**
     * @param pitch The pitch to set.
     */
    public void setPitch(int pitch)
    {
        this.pitch = pitch;
    }
    
    /**
     * @param args
     */
    public static void main(String[] args)
    {
        JMSLRandom.randomize();
        
        final Frame frame = new Frame(STRINGS[0]);
        frame.addWindowListener(new ShutdownWindowListener());

        // instrument
        HybridDrumSet ins = new HybridDrumSet(STRINGS[1]);
        ins.getMusicDevice().open();
        ins.buildFromAttributes();

        JMSLMixerContainer mixer = new JMSLMixerContainer();
        mixer.start();
        mixer.addInstrument(ins);
        mixer.panAmpChange(0, 0.0, 0.7);
        mixer.panAmpChange(1, 1.00, 0.7);
        frame.add(mixer.getPanAmpControlPanel());
        
        frame.pack();
        frame.setVisible(true);
        
        PolyrhythmicMusicShape snippet1 = new PolyrhythmicMusicShape();
        snippet1.setInstrument(ins);
        snippet1.setPitch(86);
        snippet1.setDensity(1.0);
        snippet1.setBeatDivision(chooseBeatDivision());
        snippet1.setBeats(chooseBeats());
        snippet1.setTotalDuration(4);
        
        snippet1.fill();
        
        PolyrhythmicMusicShape snippet2 = new PolyrhythmicMusicShape();
        snippet2.setInstrument(ins);
        snippet2.setPitch(60);
        snippet2.setDensity(1.0);
        snippet2.setBeatDivision(chooseBeatDivision());
        snippet2.setBeats(chooseBeats());
        snippet2.setTotalDuration(4);
        
        snippet2.fill();
        
        // now start freaky dancing
        ParallelCollection two = new ParallelCollection();
        
        two.add(snippet1);
        two.add(snippet2);
        
        two.setRepeats(4);
        
        two.launch(JMSL.now());
    }

    /**
     * @param divisionBeatsPair The divisionBeatsPair to set.
     */
    public void setDivisionBeatsPair(DivisionBeatsPair divisionBeatsPair)
    {
        this.divisionBeatsPair = divisionBeatsPair;
    }
    
    /**
     * @return Returns the divisionBeatsPair.
     */
    public DivisionBeatsPair getDivisionBeatsPair()
    {
        return divisionBeatsPair;
    }
    
    /**
     * @return Returns the maxMelodyPitch.
     */
    public double getMaxMelodyPitch()
    {
        return maxMelodyPitch;
    }
    
    /**
     * @param maxMelodyPitch The maxMelodyPitch to set.
     */
    public void setMaxMelodyPitch(double maxMelodyPitch)
    {
        this.maxMelodyPitch = maxMelodyPitch;
    }
    
    /**
     * @return Returns the minMelodyPitch.
     */
    public double getMinMelodyPitch()
    {
        return minMelodyPitch;
    }
    
    /**
     * @param minMelodyPitch The minMelodyPitch to set.
     */
    public void setMinMelodyPitch(double minMelodyPitch)
    {
        this.minMelodyPitch = minMelodyPitch;
    }
}
