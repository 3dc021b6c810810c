/*
 * Builds a two-output bussed voice allocator whose voices are LongChebyshevSynthNote instances,
 * and a demo main. The constructor stores a duration and a polynomial, and makeVoice hands both to
 * each new note before adding it to the mix. main draws a random harmonic polynomial from
 * HarmPolyPool after init, starts the allocator and a LineOut and connects the two outputs. It
 * then schedules one note per tuning step, one second apart and each held five seconds.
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

public class LongChebyshevAllocator extends BussedVoiceAllocatorMultiOut {

    double duration;    
    Polynomial polynomial;
    
    public LongChebyshevAllocator(int numVoices, double duration, Polynomial polynomial) {
        super(numVoices);
        
        this.setNumOutputs(2);
        this.buildReaders();
        
        this.duration = duration;
        this.polynomial = polynomial;
    }
    
    public synchronized SynthCircuit makeVoice() throws SynthException {
        // Every voice shares the allocator's duration and polynomial.
        return this.addVoiceToMix(new LongChebyshevSynthNote(this.duration, polynomial));
    }
    
    public static void main(String[] args) {
      	SynthFrame frame = new SynthFrame();
      	frame.setVisible(true);
       
        JMSLRandom.randomize();
        // init has to run before size and get, because the polynomial is chosen by a random index
        // below the pool size.
        HarmPolyPool.init();
        LongChebyshevAllocator testChebyshev = new LongChebyshevAllocator(8, 5.0, 
                HarmPolyPool.get(JMSLRandom.choose(HarmPolyPool.size())));        
        // Unlike the other allocator demos, this one starts the allocator explicitly before
        // connecting it.
        testChebyshev.start();
        LineOut lineOut = new LineOut();
        lineOut.start();
        testChebyshev.getOutput(0).connect(0,lineOut.input,0);
        testChebyshev.getOutput(1).connect(0,lineOut.input,1);
        
        TuningTable tuning = new TuningTable();
        
        int numberOfNotes = (int) tuning.getStepsPerOctave();
       
		// one note per scale step, each started a second after the last and held five seconds
	    int btime = Synth.getTickCount();
	    for( int i = 0; i < numberOfNotes; i++ )  {
		     	double frequency = tuning.getFrequency( i , 5 );
		     	// At a tick rate of 1000, the note starting at tick 0 ends at tick 5000. Because
		     	// btime then advances by 1000 per step, no more than five notes sound at once,
		     	// fewer than the eight voices.
		     	int etime = btime + (int) (5.0 * Synth.getTickRate());
	     	 	SynthNote sn = (SynthNote) testChebyshev.steal( btime );
		    	sn.noteOn( btime, frequency, 0.5 );
		    	btime += Synth.getTickRate();
		     	sn.noteOff( etime );
	    }  
      
    }
}
