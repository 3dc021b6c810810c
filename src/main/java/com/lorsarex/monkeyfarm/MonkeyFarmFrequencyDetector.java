package com.lorsarex.monkeyfarm;

import com.softsynth.jsyn.ExponentialLag;
import com.softsynth.jsyn.Filter_1o1z;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthInput;

/**
 *	The circuit that the line input feeds to follow its frequency: the input,
 *	filtered, then smoothed by a lag.
 */
public class MonkeyFarmFrequencyDetector
{
	static SynthCircuit circuit;
	static Filter_1o1z filter;
	static ExponentialLag lag;

	public static void init()
	{
		circuit = new SynthCircuit();
		circuit.add( filter = new Filter_1o1z() );
		circuit.add( lag = new ExponentialLag() );
		filter.output.connect( lag.input );
		// A half life of 0.05 s smooths the filtered signal.
		lag.halfLife.set( 0.05 );
	}

	public static void start()
	{
		// init must run first.
		circuit.start();
	}

	/**	Stops the circuit and lets it go. */
	public static void term()
	{
		// Does nothing before init or after an earlier term.
		if( circuit != null )
		{
			circuit.stop();
			circuit = null;
		}
	}

	public static SynthInput getInput()
	{
		// init must run first.
		return filter.input;
	}
}
