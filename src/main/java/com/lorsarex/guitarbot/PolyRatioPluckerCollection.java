package com.lorsarex.guitarbot;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;

/**
 * Four pluckers spinning together for the same time, at speeds in simple
 * ratios (1 to 4 over 1 to 4) to one base speed.
 */
public class PolyRatioPluckerCollection extends ContinuousPluckerCollection
{
	double duration;
	int baseSpeed;

	public PolyRatioPluckerCollection()
	{
		super();
		setName("PolyRatioPlucker" + getInstanceCount());
	}

	public void buildGesture(MusicShape shape)
	{
		// A baseSpeed of 0 marks the first gesture, so all four share one base speed and duration.
		if (baseSpeed == 0)
		{
			baseSpeed = JMSLRandom.choose(5, 20);
			duration = JMSLRandom.choose(1.0, 5.0);
		}
		// Integer division truncates. For example, base 12 gives 12 × 3 / 4 = 9, and base 5 gives
		// 5 × 1 / 4 = 1.
		int speed = baseSpeed * JMSLRandom.choose(1, 5) / JMSLRandom.choose(1, 5);
		shape.add(duration, speed, duration);
	}
}
