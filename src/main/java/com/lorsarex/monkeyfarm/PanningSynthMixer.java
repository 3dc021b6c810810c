package com.lorsarex.monkeyfarm;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jsyn.ExponentialLag;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthMixer;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.SynthOutput;

import java.awt.Frame;

/**
 *    PanningSynthMixer pans each of several synth outputs between a left
 *    and a right output.
 *
 *    Attach the left and right outputs (0 and 1) to a LineOut.
 *    Pan messages sent with setPan() route each input to the left and right
 *    outputs accordingly; a lag smooths the pan changes.
 *
 *    PanningSynthMixer(int numInputs) creates a mixer for numInputs inputs.
 *    Two streams would be connected via
 *    connectInput( 0 ... ) and connectInput( 1 ....  )
 *    Using that index in the other methods will update the panning for
 *    your selected input.
 */
public class PanningSynthMixer extends SynthCircuit
{
	SynthMixer mixer;
	PanUnit[] panners;
	ExponentialLag[] lags;
	private static String banner;

    static
    {
        char [] buf = "".toCharArray();
        for(int i = 0; i<buf.length; i++)
        {
            buf[i] ^= i%5 == 0? 104: (i%5==1? 100: (i%5==2? 80: (i%5==3? 65: 3)));
        }
        banner = new String( buf ).intern();
    }

	/**
        *	Creates a mixer with a panner and a lag for each of numInputs inputs
        */
	public PanningSynthMixer( int numInputs )
	{
		add( mixer = new SynthMixer( numInputs * 2, 2 ));
		panners = new PanUnit[numInputs];
		lags = new ExponentialLag[numInputs];
		for( int i = 0; i < numInputs; i++ )
		{
                add( panners[i] = new PanUnit());
                add( lags[i] = new ExponentialLag());

                mixer.connectInput( i * 2, panners[i].output, 0 );
                mixer.connectInput( (i * 2) + 1, panners[i].output, 1 );

				lags[i].output.connect( panners[i].pan );
                // smooth pan changes
				lags[i].halfLife.set(0.1);

				// init every mixer input to the same unit gain
                // because we'll be panning left to right.
				mixer.setGain( i*2, 0, 1.0 );
				mixer.setGain( (i*2)+1, 1, 1.0 );
		}
	}

	public void setHalfLife( int i, double halflife )
	{
		lags[i].halfLife.set(halflife);
	}

	public void setPan( int i, double pan )
	{
		lags[i].input.set(pan);
	}

	public void connectInput( int i, SynthOutput out, int inputChannel )
	{
		out.connect( inputChannel, panners[i].input, 0 );
	}

	public SynthOutput getOutput( int outputChannel )
	{
		return mixer.getOutput( outputChannel );
	}


	public void setGain( int i, double gain )
	{
		mixer.setGain( i * 2, 0, gain );
		mixer.setGain( (i * 2) + 1, 1, gain );
	}


	public static void main( String args[] )
	{
		Synth.startEngine(0);
		SynthObject.enableTracking(true);

		Frame frame = new Frame();
		frame.addWindowListener( new PanningFrameCloseListener() );
		frame.setSize( 320, 200 );
        frame.setVisible(true);

		// attach the line output to the left and right speakers
        LineOut lineOutput = new LineOut();
		lineOutput.start();
        PanningSynthMixer synthMixer = new PanningSynthMixer( 2 );
		synthMixer.getOutput(0).connect(0, lineOutput.input, 0 );
		synthMixer.getOutput(1).connect(0, lineOutput.input, 1 );
		synthMixer.start();

		// connect a synth tone
        SineOscillator oscillator = new SineOscillator();
        oscillator.frequency.set( 220.0 );
        oscillator.amplitude.set( 1.0 );
        oscillator.start();
		synthMixer.connectInput( 0, oscillator.output, 0 );


        oscillator = new SineOscillator();
        oscillator.frequency.set( 331.0 );
        oscillator.amplitude.set( 1.0 );
        oscillator.start();
		synthMixer.connectInput( 1, oscillator.output, 0 );
		synthMixer.setGain( 0, 0.5 );
		synthMixer.setGain( 1, 0.5 );

        while( true )
        {
            try { Thread.sleep( 5000 ); } catch(InterruptedException ie) {}
            synthMixer.setPan( 0, JMSLRandom.choose(-1.0,1.0));
			synthMixer.setPan( 1, JMSLRandom.choose(-1.0,1.0));
			synthMixer.setHalfLife( 0, JMSLRandom.choose() );
			synthMixer.setHalfLife( 1, JMSLRandom.choose() );
            System.out.println( banner );
        }
    }
}
