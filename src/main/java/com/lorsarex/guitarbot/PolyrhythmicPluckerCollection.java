package com.lorsarex.guitarbot;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.ParallelCollection;

/**
 * Four single-pluck pulses in polyrhythm: the plucker on channel i+1 plucks
 * first+i times, evenly, in a span they share.
 */
public class PolyrhythmicPluckerCollection extends ParallelCollection
{
	static int instanceCount;

	public PolyrhythmicPluckerCollection()
	{
		super();
		// Pre-increment, so the first name ends in 1.
		setName("PolyrhythmicPlucker" + (++instanceCount));
		double span = JMSLRandom.choose(1.0, 4.0);
		int first = JMSLRandom.choose(2, 6);
		for (int i = 0; i < 4; i++)
		{
			SinglePluckerInstrument instrument = new SinglePluckerInstrument(i + 1);
			MusicShape shape = new MusicShape(instrument.getDimensionNameSpace());
			shape.setInstrument(instrument);
			for (int beat = 0; beat < first + i; beat++)
			{
				// For example, span 3 with first 2 gives channel 1 two plucks 1.5 apart and
				// channel 4 five plucks 0.6 apart.
				shape.add(span / (first + i));
			}
			add(shape);
			// The shape's name depends on the collection's name being set above.
			shape.setName(getName() + "." + i);
		}
	}
}
