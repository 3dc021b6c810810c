/*
 * Builds a two-output bussed voice allocator whose voices are LongChebRing notes, and a demo main.
 * The constructor stores a duration, polynomial and ring depth, and makeVoice passes all three to
 * each new note before adding it to the mix, so every voice of one allocator sounds with the same
 * settings. main calls HarmPolyPool.init before it draws a random polynomial from the pool. It
 * picks a ring depth with JMSLRandom.choose between 0.5 and 5.0, wires both allocator outputs to a
 * LineOut and plays one note per tuning step.
 */
package com.lorsarex.circuitgrabbag;

import com.lorsarex.util.SynthFrame;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.jsyn.BussedVoiceAllocatorMultiOut;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jmsl.util.TuningTable;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

public class LongChebRingAllocator extends BussedVoiceAllocatorMultiOut {

    double duration;    
    Polynomial polynomial;
    double ringDepth;
    
    public LongChebRingAllocator(int numVoices, double duration, Polynomial polynomial, double ringDepth) {
        super(numVoices);
        
        this.setNumOutputs(2);
        this.buildReaders();
        
        this.duration = duration;
        this.polynomial = polynomial;
        this.ringDepth = ringDepth;
    }
    
    public synchronized SynthCircuit makeVoice() throws SynthException {
        // Each voice gets this allocator's shared duration, polynomial and ring depth, so changing
        // a field afterwards affects only voices built later.
        return this.addVoiceToMix(new LongChebRing(this.duration, this.polynomial, this.ringDepth));
    }
    
    public static void main(String[] args) {
      	SynthFrame frame = new SynthFrame();
      	frame.setVisible(true);
       
        JMSLRandom.randomize();
        HarmPolyPool.init();
        LongChebRingAllocator testChebyshev = new LongChebRingAllocator(8, 5.0, 
                HarmPolyPool.get(JMSLRandom.choose(HarmPolyPool.size())), JMSLRandom.choose(0.5, 5.0)); 
        LineOut lineOut = new LineOut();
        testChebyshev.getOutput(0).connect(0, lineOut.input,0);
        testChebyshev.getOutput(1).connect(0, lineOut.input, 1);
        
        lineOut.start();
        
        TuningTable tuning = new TuningTable();
        
        // The step count is truncated to an int and gives the number of notes played, for example
        // 12 for a twelve-step table.
        int numberOfNotes = (int) tuning.getStepsPerOctave();
        
        // one note per scale step, each started a second after the last and held five seconds
        int btime = Synth.getTickCount();
        for( int i = 0; i < numberOfNotes; i++ )  {
	     	double frequency = tuning.getFrequency( i , 5 );
	     	// With a tick rate of 1000, the note starting at tick 0 ends at 5000 and the next one
	     	// starts at 1000. At most five notes therefore overlap, which fits within the eight
	     	// voices.
	     	int etime = btime + (int) (5.0 * Synth.getTickRate());
     	 	// A voice is taken for the start tick, and the note is then scheduled on it with
     	 	// explicit start and end ticks.
     	 	SynthNote sn = (SynthNote) testChebyshev.steal( btime );
	    	sn.noteOn( btime, frequency, 0.5 );
	    	btime += Synth.getTickRate();
	     	sn.noteOff( etime );
        }  
      
    }
}
