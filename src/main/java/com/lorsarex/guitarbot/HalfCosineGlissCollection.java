package com.lorsarex.guitarbot;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.util.HalfCosineInterpolator;

/**
 * Gliss gestures that glide along half a cosine from one pitch bend to
 * another; each start reverses them.
 */
public class HalfCosineGlissCollection extends GlissCollection
{
	public HalfCosineGlissCollection()
	{
		super();
		setName("HalfCosineGliss" + getGlissCount());
	}

	public void buildGlissGesture(MusicShape glissShape)
	{
		double dt = 0.1;
		// 4 to 10 seconds in 0.1 steps; for example, 6.37 gives 63 steps.
		int cnt = (int)(JMSLRandom.choose(4.0, 10.0) / dt);
		// Both ends are random from choose(8128).
		HalfCosineInterpolator glide = new HalfCosineInterpolator(0, JMSLRandom.choose(8128), cnt - 1, JMSLRandom.choose(8128));
		for (int i = 0; i < cnt; i++)
		{
			glissShape.add(dt, (int)glide.interp(i));
		}
		glissShape.addStartPlayable(new HalfCosineGlissReversePlayable(this));
	}
}
