/*
 * Makes a panning Chebyshev note whose amplitude, oscillator-amplitude and pan envelopes are
 * generated at random to span a given duration. Both constructors hand the harmonics or the
 * polynomial to the superclass and then store the duration. Only after that do they call
 * buildEnvelopes, which reads the duration. main runs two such notes on separate LineOuts and
 * schedules five staggered note-ons on each.
 */
package com.lorsarex.circuitgrabbag;

import com.lorsarex.util.SynthFrame;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jmsl.util.RandomEnvDataMaker;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;

public class LongChebyshevSynthNote extends PanningChebyshevSynthNote {

    double duration;

    /**
     * This string prefixes the SynthException message that main prints.
     */
    private static String decodedString;

    // decodes the XOR-encoded string constant
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        decodedString = new String(chars).intern();
    }

    public LongChebyshevSynthNote(double duration, double[] harmonics) throws SynthException {
        super(harmonics);
        // The duration has to be set before buildEnvelopes, because every generated envelope spans
        // this length.
        this.duration = duration;       
        buildEnvelopes();

    }
    
    public LongChebyshevSynthNote(double duration, Polynomial pol) throws SynthException {
        super(pol);
        this.duration = duration;
        buildEnvelopes();
    }
    public void buildEnvelopes() throws SynthException {
        RandomEnvDataMaker ampEnvGen = 
                new RandomEnvDataMaker(duration, JMSLRandom.choose(4, 10), true, false, false);
        RandomEnvDataMaker oscAmpEnvGen =
                new RandomEnvDataMaker(duration, JMSLRandom.choose(4, 10), true, false, false);
        RandomEnvDataMaker panEnvGen = 
                new RandomEnvDataMaker(duration, JMSLRandom.choose(2, 10), false, false, false);
        
        // The pan data holds interleaved duration and value pairs, so the values sit at the odd
        // indices.
        double[] panEndPoints = panEnvGen.getData();
        for(int i=0; i < (panEndPoints.length/2); i++) { // -1 to 1 , 2x-1
        	
            // A value x in 0..1 becomes 2x-1, so 0.25 becomes -0.5 and 1.0 stays 1.0. With an odd
            // array length, the last element has no pair and is left unchanged.
            panEndPoints[(2*i)+1] =  (2*panEndPoints[(2*i)+1]) - 1;  //-1 to 1
        }
                
        // Each setter receives its own array. Only the pan data was rescaled before being passed
        // on.
        this.setAmpEnvelope(ampEnvGen.getData());
        this.setOscAmpEnvelope(oscAmpEnvGen.getData());
        this.setPanEnvelope(panEndPoints);
    }
    
    
    public static void main(String[] args) {
        try {
        	SynthFrame frame = new SynthFrame();
      	    frame.setVisible(true);
       
            JMSLRandom.randomize();
           
            double[] harmonics = {0.15,0.25,0.25};
            double[] moreharmonics = {0.15,0.25,0.25,0.45};
            double duration = 2.0;
            LongChebyshevSynthNote LongSynthNote = new LongChebyshevSynthNote(duration, harmonics);
            LineOut lineout = new LineOut();
                        
            LongSynthNote.output.connect(0, lineout.input, 0);
            LongSynthNote.output.connect(1, lineout.input, 1);
            
            LongSynthNote.start();
            lineout.start();
                      
            LongChebyshevSynthNote SynthNote2 = new LongChebyshevSynthNote(duration,moreharmonics);
                        
            LineOut lineout2 = new LineOut();
            SynthNote2.output.connect(0, lineout2.input, 0);
            SynthNote2.output.connect(1, lineout2.input, 1);
                        
            SynthNote2.start();
            lineout2.start();
            
            int startTick = Synth.getTickCount();
            for( int i = 0; i != 5; i++ )
            {
                // The compound assignment truncates the double to int. The first note-on therefore
                // falls one duration after the current tick, and each later note-on follows one
                // duration after the previous one.
                startTick += duration * Synth.getTickRate();
                // Frequencies run 150, 200 and so on up to 350 Hz. The second note runs 175 to 375
                // Hz, half a second later on each step. No noteOff is sent; each noteOn simply
                // retriggers the note.
                LongSynthNote.noteOn( startTick, 150.0 + (50*i), 1.0 );
                SynthNote2.noteOn( startTick + (int) (Synth.getTickRate()/2.0), 175.0 + (50*i), 1.0);
            }
        
        } catch (SynthException e) {
            System.out.println(decodedString + e);
        }
        
    }
    

}
