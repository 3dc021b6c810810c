/*
 * MIDI instrument for one Guitarbot plucker channel, driven by MusicShapes whose only dimension is
 * a duration. open puts the channel in single-pluck mode, and each play sends a start-pluck and a
 * set-speed controller at the note's time, then returns that time advanced by the stretched
 * duration. main drives four instruments on channels 1 to 4 with the same test rhythm in parallel.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.DimensionNameSpaceAdapter;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.ParallelCollection;
import com.softsynth.jmsl.midi.MidiIO_MidiShare;

import java.awt.Frame;

/***
 * Instrument singly strikes the Guitarbot Plucker.
 */
public class SinglePluckerInstrument extends GuitarbotInstrument
{
	/**
	 * Index 0 names dimension 0 in buildDimensionNameSpace; index 1 titles the test frame in main.
	 */
	private static String[] labels;
	/**
	 * Runs once at class load, so labels is filled before main or buildDimensionNameSpace reads
	 * it.
	 */
	static
	{
		// XOR-decode the stored label strings
		String[] strs = new String[2];
		char[] itrn = "".toCharArray();
		for (int itti = 0; itti < itrn.length; itti++)
		{
			int key;
			switch (itti % 5)
			{
				case 0: key = 117; break;
				case 1: key = 52; break;
				case 2: key = 37; break;
				case 3: key = 114; break;
				default: key = 19; break;
			}
			itrn[itti] ^= key;
		}
		strs[0] = new String(itrn).intern();
		itrn = "".toCharArray();
		for (int itti = 0; itti < itrn.length; itti++)
		{
			int key;
			switch (itti % 5)
			{
				case 0: key = 117; break;
				case 1: key = 52; break;
				case 2: key = 37; break;
				case 3: key = 114; break;
				default: key = 19; break;
			}
			itrn[itti] ^= key;
		}
		strs[1] = new String(itrn).intern();
		labels = strs;
	}
		

	public SinglePluckerInstrument(int chan)
	{
		super(chan);
	}

	/**
	 * Sends controller SINGLE_PLUCK_MODE_CTRL with value 0 at the given time, and returns the time
	 * unchanged so opening takes no time.
	 */
	public double open(double time)
	{
		JMSL.midi.control(time, getChannel(), GuitarbotConstants.SINGLE_PLUCK_MODE_CTRL, 0);
		return time;
	}

	void buildDimensionNameSpace()
	{
		DimensionNameSpaceAdapter adapter = new DimensionNameSpaceAdapter();
		adapter.setDimensionName(0, labels[0]);
		// Durations range from 0.0 to 8.0, with a default of 1.0.
		adapter.setLimits(0,0.0,8.0);
		adapter.setDefault(0, 1.0);
		setDimensionNameSpace(adapter);
	}

	public double play(double time,double timeStretch,double[] dim)
	{
		// Only dimension 0 is read, so dim needs at least one element.
		double duration = dim[0];
	
		
		JMSL.midi.control(time, getChannel(), GuitarbotConstants.START_PLUCK_CTRL, 0);
		JMSL.midi.control(time, getChannel(), GuitarbotConstants.SET_SPEED_CTRL, 93);

		// Example: a duration of 0.5 with a timeStretch of 2.0 returns time + 1.0, which is when
		// the next element starts.
		time += (duration * timeStretch);
		return time;
	}

	
	/**
	 * Adds 23 durations: 1.0, 0.5, 0.25, then twenty of 0.125, for a total of 4.25 time units.
	 */
	public static void fillTestShape(MusicShape shape)
	{
		shape.add(1.0);
		shape.add(0.5);
		shape.add(0.25);

		for(int i = 0; (i < 20); i++)
		{
			shape.add(0.125);
		}
	}
	
	public static void main(String args[])
	{
		Frame f = new Frame(labels[1]);
		f.addWindowListener(new ExitWindowListener());
		f.setSize(320,200);
		f.setVisible(true);

		JMSL.clock.setAdvance(0.1);
		// JMSL.midi must be set and opened before launch, because open and play send through it.
		JMSL.midi = MidiIO_MidiShare.instance();
		JMSL.midi.open();

		disableFlash();
		
		SinglePluckerInstrument i1, i2, i3, i4;
		i1 = new SinglePluckerInstrument(1);
		i2 = new SinglePluckerInstrument(2);
		i3 = new SinglePluckerInstrument(3);
		i4 = new SinglePluckerInstrument(4);

		// Each shape is built on its instrument's dimension namespace, so every value added is a
		// duration.
		MusicShape s1 = new MusicShape(i1.getDimensionNameSpace());
		fillTestShape(s1);
		s1.setInstrument(i1);

		MusicShape s2 = new MusicShape(i2.getDimensionNameSpace());
		fillTestShape(s2);
		s2.setInstrument(i2);

		MusicShape s3 = new MusicShape(i3.getDimensionNameSpace());
		fillTestShape(s3);
		s3.setInstrument(i3);

		MusicShape s4 = new MusicShape(i4.getDimensionNameSpace());
		fillTestShape(s4);
		s4.setInstrument(i4);

		ParallelCollection c = new ParallelCollection(s1,s2,s3,s4);
		// The four shapes play together, each repeated ten times, starting three time units from
		// now.
		c.setRepeats(10);
		c.launch(JMSL.now() + 3.0);
	}
}
