package com.lorsarex.guitarbot;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.util.LinearInterpolator;

/**
 * Damper gestures that accelerate: their strokes come closer and closer, from
 * a slow pulse to a fast one; each start may reverse them.
 */
public class AcceleratingDamperCollection extends DamperCollection
{
	public AcceleratingDamperCollection()
	{
		super();
		setName("AcceleratingDamper" + getInstanceCount());
	}

	public void buildGesture(MusicShape m)
	{
		int count = JMSLRandom.choose(10, 30);
		// Stroke durations fall from 0.25–0.5 at the first stroke to 0.05–0.125 at the last. For
		// example, 11 strokes from 0.3 to 0.1 shrink by 0.02 each.
		LinearInterpolator pulse = new LinearInterpolator(0, JMSLRandom.choose(0.25, 0.5), count - 1, JMSLRandom.choose(0.05, 0.125));
		for (int i = 0; i < count; i++)
		{
			m.add(pulse.interp(i));
		}
		// Each shape gets its own reversing start playable.
		m.addStartPlayable(new AcceleratingDamperReversePlayable(this));
	}
}
