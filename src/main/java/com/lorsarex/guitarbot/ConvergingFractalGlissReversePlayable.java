/*
 * Repeat hook for a converging fractal gliss gesture: each call reverses the whole payload shape
 * in place, with 1 as the third argument, then refreshes the GUI editor.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.Playable;

final class ConvergingFractalGlissReversePlayable implements Playable
{
	final ConvergingFractalGlissCollection collection;

	ConvergingFractalGlissReversePlayable(ConvergingFractalGlissCollection fgc)
	{
		collection = fgc;
	}
	
	public double play(double gestureStart,Composable payload) throws InterruptedException
	{
		// The payload must be a MusicShape, or this cast throws ClassCastException.
		MusicShape shape = (MusicShape)payload;

		shape.reverse(0,shape.size()-1,1);
		GuitarbotGUI.refreshEditor(shape);
		return gestureStart;
	}
}
