/*
 * Builds a plucked-string voice as a feedback loop. A sample reader adds a pluck waveform into a
 * multiply-add unit; the unit's output feeds a delay, the delay feeds a one-pole one-zero filter,
 * and the filter feeds back into the multiply-add. The length of the delay sets the loop period,
 * and the feedback gain sets how fast the sound decays. pluck queues the waveform at the current
 * tick through setStage.
 */
package com.lorsarex.circuitgrabbag;

import com.softsynth.jsyn.Filter_1o1z;
import com.softsynth.jsyn.InterpolatingDelayUnit;
import com.softsynth.jsyn.MultiplyAddUnit;
import com.softsynth.jsyn.SampleReader_16V1;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthSampleQueue;
import com.softsynth.jsyn.circuits.PluckSample;

/**
 * String Plucking Instrument 
 */
public class NewPluckedString extends SynthNote {
	SampleReader_16V1 sampleReader;
	InterpolatingDelayUnit delayUnit;
	Filter_1o1z filter;
	MultiplyAddUnit feedbackMixer;

	public SynthInput rate;
	public SynthInput feedback;
	public SynthInput delay;
	public SynthSampleQueue pluckSamplePort;
	
	/**
	 * This waveform is built with 300 and filled once in the constructor. Every pluck replays the
	 * same waveform.
	 */
	PluckSample pluckSample;

	/**
	 * These strings are used as the names given to the feedback and amplitude ports.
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
						key = 69;
						break;
					case 1:
						key = 54;
						break;
					case 2:
						key = 94;
						break;
					case 3:
						key = 30;
						break;
					default:
						key = 26;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			strings[n] = new String(chars).intern();
		}
		decodedStrings = strings;
	}

    public NewPluckedString() throws SynthException  {
		this( 0.01 );
    }

	/**
	 * @param pitchDelay
	 */
    public NewPluckedString( double pitchDelay ) throws SynthException {
       	add( sampleReader = new SampleReader_16V1() );
       	
       	// The constructor argument sizes the delay unit. The delay port below is limited to that
       	// value, with half of it as the default.
       	add( delayUnit = new InterpolatingDelayUnit( pitchDelay ) );
       	add( filter = new Filter_1o1z() );
       	add( feedbackMixer = new MultiplyAddUnit() );
       	
       	pluckSample = new PluckSample( 300 );
       	pluckSample.fill();
       
       	// delay -> filter -> multiply-add, with the pluck sample added in and fed back into the delay
       	delayUnit.output.connect( filter.input );
       	// The multiply-add output is inputA times inputB plus inputC. So each pass through the
       	// loop scales the filtered signal by the feedback and adds any new pluck samples.
       	filter.output.connect( feedbackMixer.inputA );
       	sampleReader.output.connect( feedbackMixer.inputC );
       	feedbackMixer.output.connect( delayUnit.input );
       	
       	addPort( rate = sampleReader.rate );
       	// The amplitude port comes from the sample reader, so it scales only the injected pluck
       	// and not the loop gain.
       	addPort( this.amplitude = sampleReader.amplitude , decodedStrings[1]);
       	addPort( this.feedback = feedbackMixer.inputB , decodedStrings[0]);
       	addPort( delay = delayUnit.delay );
       	// The loop's summing node is also exposed as the note output.
       	addPort( this.output = feedbackMixer.output );
       	addPort( pluckSamplePort = sampleReader.samplePort );
       	
       
       	rate.setup( 0.0, 20000.0, 60000.0 );
       	amplitude.setup( 0.0, 0.5, 1.0 );
       	// The feedback is negative, between -1.0 and -0.9. The loop inverts the signal on each
       	// pass, and values nearer -1 decay more slowly; the default -0.999 keeps about 99.9% per
       	// pass.
       	feedback.setup( -1.0, -0.999, -0.9 );
       	// For the default pitchDelay of 0.01, the delay port ranges from 0 to 0.01 with a default
       	// of 0.005.
       	delay.setup( 0.0, pitchDelay/2.0, pitchDelay );
      
    }
    
    /**
     * Queues the pluck sample at the current tick.
     * @throws SynthException
     */
    public void pluck() throws SynthException {
         // The pluck uses the synth context's current tick, so the waveform is queued to start
         // immediately.
         setStage( getSynthContext().getTickCount(), 0 );
     }
    
    public void setStage( int btime, int stage ) throws SynthException {
         // Only stage 0 does anything: it queues the pluck waveform at btime. Any other stage
         // value leaves the note unchanged.
         switch( stage ) { 
          	 case 0:
          	 	this.sampleReader.samplePort.queue( btime, pluckSample );
          	 	break;
         }

    } 
}
