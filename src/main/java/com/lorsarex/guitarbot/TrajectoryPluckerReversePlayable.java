/*
 * Repeat hook that TrajectoryPluckerCollection.buildGesture attaches to its shape: between repeats
 * it reverses the half-cosine glide in place, with 1 as the third argument, refreshes the GUI
 * editor, and takes no time.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.Playable;

final class TrajectoryPluckerReversePlayable implements Playable
{
	final TrajectoryPluckerCollection collection;

	TrajectoryPluckerReversePlayable(TrajectoryPluckerCollection t)
	{
		collection = t;
	}
	
	public double play(double gestureStart,Composable payload) throws InterruptedException
	{
		MusicShape shape = (MusicShape)payload;

		shape.reverse(0,shape.size()-1,1);
		GuitarbotGUI.refreshEditor(shape);
		return gestureStart;
	}

}
