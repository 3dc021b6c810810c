package com.lorsarex.monkeyfarm;

import com.lorsarex.circuitgrabbag.HarmPolyPool;
import com.lorsarex.circuitgrabbag.LongChebyshevSynthNote;
import com.lorsarex.circuitgrabbag.LongChowRandom;
import com.lorsarex.circuitgrabbag.NewPluckedString;
import com.softsynth.jmsl.JMSLRandom;

import java.util.Vector;

/**
 *	The instruments the panels choose from: an entry and a maker for each name.
 *	The makers take turns among our circuits: a Chebyshev voice, a Chowning
 *	FM voice and a plucked string.
 */
public class InstrumentList
{
	/**
	 * Seconds, passed to the long Chebyshev and Chowning notes.
	 */
	public static final double NOTE_DURATION = 5.0;

	Vector entries = new Vector();
	Vector makers = new Vector();

	public void load( String[] names )
	{
		// The pool is filled before any Chebyshev maker picks a polynomial from it.
		HarmPolyPool.init();
		for( int i = 0; i < names.length; i++ )
		{
			// Entries are numbered from 1, for example "1 name".
			entries.addElement( (i + 1) + " " + names[i] );
			// The kind is the index, so kinds cycle: indexes 0, 3, 6 are Chebyshev, 1, 4 are
			// Chowning, 2, 5 are plucked.
			makers.addElement( new InstrumentMaker( i ) );
		}
	}

	public int size()
	{
		return entries.size();
	}

	public String getEntry( int i )
	{
		return (String) entries.elementAt(i);
	}

	public InstrumentMaker getInstrumentMaker( int i )
	{
		return (InstrumentMaker) makers.elementAt(i);
	}

	/**	Makes a new instrument of one kind each time it is asked. */
	public static class InstrumentMaker
	{
		final int kind;

		InstrumentMaker( int kind )
		{
			this.kind = kind;
		}

		public MonkeyFarmInstrument getInstrument()
		{
			switch( kind % 3 )
			{
				case 0:
					// Each instrument made gets a fresh random polynomial.
					return new MonkeyFarmInstrument( new LongChebyshevSynthNote( NOTE_DURATION,
						HarmPolyPool.get( JMSLRandom.choose( HarmPolyPool.size() ) ) ), null );
				case 1:
					// null: this instrument takes no line input.
					return new MonkeyFarmInstrument( new LongChowRandom( NOTE_DURATION ), null );
				default:
					return new MonkeyFarmInstrument( new NewPluckedString(), null );
			}
		}
	}
}
