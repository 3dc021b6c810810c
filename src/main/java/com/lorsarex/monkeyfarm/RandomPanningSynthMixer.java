package com.lorsarex.monkeyfarm;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.RedNoise;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthMixer;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.SynthOutput;

import java.awt.Frame;

/**
 *    RandomPanningSynthMixer pans each of several synth outputs randomly between
 *    a left and a right output.
 *
 *    Attach the left and right outputs (0 and 1) to a LineOut.
 *    The pan of each input is driven by red noise; setPanFrequency() sets how fast
 *    the pan moves and setPanWidth() sets how far it moves.
 *
 *    RandomPanningSynthMixer(int numInputs) creates a mixer for numInputs inputs.
 *    Two streams would be connected via
 *    connectInput( 0 ... ) and connectInput( 1 ....  )
 *    Using that index in the other methods will update the panning for
 *    your selected input.
 */
public class RandomPanningSynthMixer extends SynthCircuit
{
	SynthMixer mixer;
	PanUnit[] panners;
	RedNoise[] noises;
    private static String banner;

    static
    {
        char [] buf = "".toCharArray();
        for(int i = 0; i<buf.length; i++)
        {
            buf[i] ^= i%5 == 0? 26: (i%5==1? 111: (i%5==2? 31: (i%5==3? 114: 66)));
        }
        banner = new String( buf ).intern();
    }

	/**
        *	Creates a mixer with a panner and a red noise source for each of numInputs inputs
        */
	public RandomPanningSynthMixer( int numInputs )
	{
		add( mixer = new SynthMixer( numInputs * 2, 2 ));
		panners = new PanUnit[numInputs];
		noises = new RedNoise[numInputs];
		for( int i = 0; i < numInputs; i++ )
		{
                add( panners[i] = new PanUnit());
                add( noises[i] = new RedNoise());

                mixer.connectInput( i * 2, panners[i].output, 0 );
                mixer.connectInput( (i * 2) + 1, panners[i].output, 1 );

				noises[i].output.connect( panners[i].pan );
			    noises[i].frequency.set( 0.5);
			    noises[i].amplitude.set( 1.0 );

				// init every mixer input to the same unit gain
                // because we'll be panning left to right.
				mixer.setGain( i*2, 0, 1.0 );
				mixer.setGain( (i*2)+1, 1, 1.0 );
		}
	}

	public void setPanFrequency( int i, double frequency )
	{
		noises[i].frequency.set( frequency);
	}

	public void setPanWidth( int i, double amplitude )
	{
		noises[i].amplitude.set( amplitude );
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
		frame.addWindowListener( new RandomPanningFrameCloseListener() );
		frame.setSize( 320, 200 );
        frame.setVisible(true);

		// attach the line output to the left and right speakers
        LineOut lineOutput = new LineOut();
		lineOutput.start();

		// connect a synth tone
        SineOscillator oscillator = new SineOscillator();
        oscillator.frequency.set( 220.0 );
        oscillator.amplitude.set( 1.0 );
        oscillator.start();

		// when set, the tone goes straight to the speakers without the mixer
		boolean bypassMixer = false;
		if( bypassMixer )
		{
			oscillator.output.connect( 0, lineOutput.input, 0 );
        	oscillator.output.connect( 0, lineOutput.input, 1 );
			return;
		}

	    RandomPanningSynthMixer synthMixer = new RandomPanningSynthMixer( 2 );
		synthMixer.getOutput(0).connect(0, lineOutput.input, 0 );
		synthMixer.getOutput(1).connect(0, lineOutput.input, 1 );
		synthMixer.start();

        synthMixer.connectInput( 0, oscillator.output, 0 );

		synthMixer.setPanFrequency( 0, 0.0  );
		synthMixer.setPanWidth( 0, 0.0 );

        while( true )
        {
    		try { Thread.sleep( 5000 ); } catch(InterruptedException ie) {}
            synthMixer.setPanWidth( 0, 1.0 );
	        synthMixer.setPanFrequency( 0, JMSLRandom.choose( 10.0 ));
    		System.out.println( banner);
        }
    }
}
