/*
 * Makes a panning Chow random note whose amplitude, modulation and pan envelopes are generated at
 * random to span a given duration. The constructor stores the duration before buildEnvelopes,
 * which reads it. noteOn extends the inherited behaviour by restarting the pan envelope at the
 * same tick. main plays twenty notes spaced one duration apart, with pitches alternately raised
 * and lowered.
 */
package com.lorsarex.circuitgrabbag;

import com.lorsarex.util.SynthFrame;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.RandomEnvDataMaker;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;

public class LongChowRandom extends PanningChowRandom {
	double duration;

	/**
	 * Index 0 prefixes the error that noteOn prints, and index 1 prefixes the error that main
	 * prints.
	 */
	private static String[] decodedStrings;

	// decodes the XOR-encoded string constants
	static {
		String[] strings = new String[2];
		String[] encoded = {"", ""};
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 32;
						break;
					case 1:
						key = 48;
						break;
					case 2:
						key = 120;
						break;
					case 3:
						key = 104;
						break;
					default:
						key = 92;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			strings[n] = new String(chars).intern();
		}
		decodedStrings = strings;
	}

	public LongChowRandom(double duration)  throws SynthException { 
		this.duration = duration;
		buildEnvelopes();
	}
	/**
	 * All three envelopes last duration seconds and have a point count chosen between 2 and 10.
	 */
	void buildEnvelopes() throws SynthException { 
		RandomEnvDataMaker ampEnvGen = new RandomEnvDataMaker( duration, JMSLRandom.choose(2, 10), true, false, false );
		RandomEnvDataMaker modEnvGen = new RandomEnvDataMaker( duration, JMSLRandom.choose(2, 10), true, false, false );
		RandomEnvDataMaker panEnvGen = new RandomEnvDataMaker( duration, JMSLRandom.choose(2, 10), false, false, false );
		
		double[] panPoints = panEnvGen.getData();
   		for(int i=0; i < (panPoints.length/2); i++) { // -1 to 1 , 2x-1
        	
            // Pan values at the odd indices are mapped from 0..1 to -1..1 by 2x-1; for example,
            // 0.75 becomes 0.5.
            panPoints[(2*i)+1] =  (2*panPoints[(2*i)+1]) - 1;  //-1 to 1
        }

	    // The amplitude and modulation envelopes are written straight into inherited fields,
	    // whereas the pan data goes through setPanEnvelope.
	    ampEnvelope = new SynthEnvelope( ampEnvGen.getData() );
	    modEnvelope = new SynthEnvelope( modEnvGen.getData() );
	    this.setPanEnvelope( panPoints );
	}
	public void noteOn(int when, double freq, double amp) {
	    try { 
	        super.noteOn(when, freq, amp);
	        // Clearing at the same tick drops any frames still queued from an earlier note. This
	        // way the pan sweep restarts from frame 0 instead of continuing the previous one.
	        panEnvPlayer.envelopePort.clear( when );
	        panEnvPlayer.envelopePort.queue( when, panEnvelope, 0, panEnvelope.getNumFrames() );
	    } catch (SynthException e) { 
		    // A failure is printed rather than thrown, so the caller never sees it.
		    System.out.println(decodedStrings[0] + e);
	    }
	}

	public static void main( String args[] ) { 
		try  { 
		    JMSLRandom.randomize();
		    SynthFrame frame = new SynthFrame();
		    frame.setVisible(true);
		    LongChowRandom note = new LongChowRandom(7.0);
		    LineOut lineOut = new LineOut();
		    note.output.connect(0,lineOut.input,0);
		    note.output.connect(1,lineOut.input,1);
		    note.start();
		    lineOut.start();
		
 		    int btime = Synth.getTickCount();
		    int frequency = 200;
		    for( int i = 0; i != 20; i++ ) { 
		     	// Notes are spaced 7 seconds apart, which matches the 7.0 duration passed to the
		     	// constructor.
		     	btime += 7.0 * Synth.getTickRate();
		    	note.noteOn( btime, frequency, 0.7 );
		    	if( (i % 2) == 0 ) { 
		    		// frequency is an int, so each product is truncated. 200 becomes 280, then
		    		// 224, then 313, then 250, giving a net rise of about 1.12 per pair.
		    		frequency *= 1.4;
		    	}
		    	else { 
		    		frequency *= 0.8;
		    	}
		       
		    }
		} catch (SynthException e) { 
			System.out.println(decodedStrings[1] + e);
		}
	}
}
