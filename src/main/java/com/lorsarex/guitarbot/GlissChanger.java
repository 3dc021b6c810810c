/*
 * Runs when a shape starts playing and randomly rearranges that shape's dimension 1. It reverses
 * the whole shape with probability 0.4 and scrambles a randomly chosen range with probability 0.5.
 * The editor is refreshed only if something changed. It returns the time unchanged, so it adds no
 * delay.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.Playable;

public class GlissChanger implements Playable
{
	public double play(double time, Composable element) throws InterruptedException
	{
		MusicShape gesture = (MusicShape)element;
		boolean changed = false;
		if(JMSLRandom.choose() < 0.4)
		{
			gesture.reverse(0, gesture.size()-1, 1);
			changed = true;
		}
		if(JMSLRandom.choose() < 0.5)
		{
			gesture.scramble(JMSLRandom.choose(gesture.size()),JMSLRandom.choose(gesture.size()), 1);
			changed = true;
		}
		if(changed)
		{
			GuitarbotGUI.refreshEditor(gesture);
		}
		return time;
	}
}
