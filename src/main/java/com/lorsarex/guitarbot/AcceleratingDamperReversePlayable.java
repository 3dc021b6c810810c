/*
 * Repeat hook for an accelerating-damper gesture: when a JMSLRandom.choose() draw falls below 0.5,
 * it reverses the whole payload shape in place, with 0 as the third argument, and refreshes the
 * GUI editor.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.Playable;

final class AcceleratingDamperReversePlayable implements Playable
{
	final AcceleratingDamperCollection collection;
	
	AcceleratingDamperReversePlayable(AcceleratingDamperCollection ac)
	{
		collection = ac;
	}

	public double play(double gestureStart,Composable payload) throws InterruptedException
	{
		if(JMSLRandom.choose() < 0.5)
		{
			MusicShape shape = (MusicShape)payload;
			shape.reverse(0,shape.size()-1,0);
			GuitarbotGUI.refreshEditor(shape);
		}
		// Returns the start time unchanged, so the hook takes no time.
		return gestureStart;
	}
}
