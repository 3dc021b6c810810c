package com.lorsarex.guitarbot;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;

/**
 * Four damper pulses in polyrhythm: each shape strikes its own count of even
 * beats (first, first+1, ...) in a span they share.
 */
public class PolyrhythmicDamperCollection extends DamperCollection
{
	double span;
	int first;

	public PolyrhythmicDamperCollection()
	{
		super();
		setName("PolyrhythmicDamper" + getInstanceCount());
	}

	public void buildGesture(MusicShape m)
	{
		// A span of 0 marks the first gesture, so all four share one span and first count.
		if (span == 0.0)
		{
			span = JMSLRandom.choose(1.0, 4.0);
			first = JMSLRandom.choose(2, 6);
		}
		// Each later shape gets one beat more as size() grows. For example, span 2 with 4 beats
		// spaces strokes 0.5 apart.
		int beats = first + size();
		for (int i = 0; i < beats; i++)
		{
			m.add(span / beats);
		}
	}
}
