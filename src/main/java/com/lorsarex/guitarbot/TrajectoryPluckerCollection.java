package com.lorsarex.guitarbot;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.util.HalfCosineInterpolator;

public class TrajectoryPluckerCollection extends ContinuousPluckerCollection
{
	double duration; // the duration of the collection, see below.
	private static String baseName;
	static
	{
		// XOR-decode the stored base name
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0: key = 113; break;
				case 1: key = 116; break;
				case 2: key = 3; break;
				case 3: key = 16; break;
				default: key = 124; break;
			}
			chars[i] ^= key;
		}
		baseName = new String(chars).intern();
	}
	
	
	public TrajectoryPluckerCollection()
	{
		super();
		setName(baseName + getInstanceCount());
	}

	/**
	 * Fills the shape with a half-cosine glide between two random values.
	 */
	public void buildGesture(MusicShape shape)
	{
		final double genInterval = 0.1;
		ensureDuration();
		int shapeSize = (int)(duration / genInterval);

		int base = JMSLRandom.choose(1,80);
		int top = JMSLRandom.choose(1,80);
		HalfCosineInterpolator hcGliss = new HalfCosineInterpolator(0.0,base,shapeSize,top);  
		
		for(int i = 0; i < shapeSize; i++)
		{
			shape.add(genInterval,
					  (int)(hcGliss.interp(i)),
					  genInterval);
		}
		shape.addRepeatPlayable(new TrajectoryPluckerReversePlayable(this));
	}

	/**
	 * If we haven't assigned a duration of a new gesture, do so...
	 */
	private void ensureDuration()
	{
		if (duration == 0.0) duration = JMSLRandom.choose(1.0,5.0);
	}
}
