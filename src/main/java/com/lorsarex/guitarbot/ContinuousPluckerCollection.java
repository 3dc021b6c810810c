package com.lorsarex.guitarbot;

import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.ParallelCollection;

/**
 * Four plucker gestures, on channels 1 to 4, played on pluckers that spin
 * continuously; the subclass writes each gesture's (duration, speed, time) events.
 */
public abstract class ContinuousPluckerCollection extends ParallelCollection
{
	/**
	 * One count shared by every subclass instance.
	 */
	static int instanceCount;

	public ContinuousPluckerCollection()
	{
		super();
		instanceCount++;
		// Runs from this constructor, so buildGesture sees the subclass's fields still at their
		// defaults. A subclass field initializer would reset them afterwards.
		build();
	}

	public static int getInstanceCount()
	{
		return instanceCount;
	}

	public void build()
	{
		for (int i = 0; i < 4; i++)
		{
			ContinuousPluckerInstrument instrument = new ContinuousPluckerInstrument(i + 1);
			MusicShape shape = new MusicShape(instrument.getDimensionNameSpace());
			shape.setInstrument(instrument);
			buildGesture(shape);
			add(shape);
			// The name uses the count that already includes this instance.
			shape.setName("plucker" + getInstanceCount() + "." + i);
		}
	}

	public abstract void buildGesture(MusicShape shape);
}
