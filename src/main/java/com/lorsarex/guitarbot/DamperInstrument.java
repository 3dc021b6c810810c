/*
 * Drives one damper channel over MIDI. open sends a single release-delay controller message, and
 * play sends a down-and-release controller message for each element, then advances time by that
 * element's duration. The namespace has a single dimension, limited to 0..8 with a default of 1,
 * so each element is one number that is used only as its duration. main builds four instruments on
 * channels 1 to 4, fills each with the same accelerating test rhythm, and plays them together.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.DimensionNameSpaceAdapter;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.ParallelCollection;
import com.softsynth.jmsl.midi.MidiIO_MidiShare;

import java.awt.Frame;

public class DamperInstrument extends GuitarbotInstrument {
	private static String[] labels;
	
	static{
		labels = new String[2];
		labels[0] = unscramble("");
		labels[1] = unscramble("");
	}

	// Reverses the XOR scrambling of an embedded string literal
	private static String unscramble(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
			case 0: key = 125; break;
			case 1: key = 62; break;
			case 2: key = 27; break;
			case 3: key = 1; break;
			default: key = 48; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public DamperInstrument(int channel) {
		super(channel);
	}

	@Override
	public double open(double time) {
		JMSL.midi.control(time, getChannel(), GuitarbotConstants.DAMPER_RELEASE_DELAY_CTRL, 3);
		// Returns the incoming time, so opening adds no delay before the first element.
		return time;
	}

	@Override
	void buildDimensionNameSpace() {
		DimensionNameSpaceAdapter dimensionNameSpace = new DimensionNameSpaceAdapter();
		// Index 0 is the only dimension, so shapes built on this namespace hold one value per
		// element.
		dimensionNameSpace.setDimensionName(0, labels[0]);
		dimensionNameSpace.setLimits(0, 0.0,8.0);
		dimensionNameSpace.setDefault(0, 1.0);
		this.setDimensionNameSpace(dimensionNameSpace);
		
	}

	@Override
	public double play(double time, double timeStretch, double[] data) {
		// The lone dimension is the wait after the damper message, not a pitch.
		double damperTime = data[0];
		JMSL.midi.control(time, getChannel(), GuitarbotConstants.DAMPER_DOWN_AND_RELEASE_CTRL, 1);
		// The duration is scaled by timeStretch. A value of 0.25 with a stretch of 2 schedules the
		// next element 0.5 later.
		time += timeStretch * damperTime;
		return time;
	}

	/**
	 * Appends 50 single-value elements: 10 of 0.25, 20 of 0.125 and 20 of 0.1. That totals 2.5 +
	 * 2.5 + 2.0 = 7.0 time units, getting faster section by section.
	 */
	public static void genTestShape(MusicShape m)
	{
		for (int i = 0; i < 10; i++) 
		{
			m.add(0.25);
		}
		for (int i = 0; i < 20; i++) 
		{
			m.add(0.125);
		}
		for (int i = 0; i < 20; i++) 
		{
			m.add(0.1);
		}
	}
	public static void main(String[] args)
	{

		Frame frame = new Frame(labels[1]);
		frame.addWindowListener(new MusicDeviceCloseListener());
		frame.setSize(320,200);
		frame.setVisible(true);
		
		// Sets the scheduler's lookahead to 0.1.
		com.softsynth.jmsl.JMSL.clock.setAdvance(0.1);

		JMSL.midi = MidiIO_MidiShare.instance();
		JMSL.midi.open();
		GuitarbotInstrument.disableFlash();
		
		DamperInstrument damperInstrument1 = new DamperInstrument(1);
		DamperInstrument damperInstrument2 = new DamperInstrument(2);
		DamperInstrument damperInstrument3 = new DamperInstrument(3);
		DamperInstrument damperInstrument4 = new DamperInstrument(4);
		
		MusicShape musicShape1 = new MusicShape(damperInstrument1.getDimensionNameSpace());
		genTestShape(musicShape1);
		musicShape1.setInstrument(damperInstrument1);
		MusicShape musicShape2 = new MusicShape(damperInstrument2.getDimensionNameSpace());
		genTestShape(musicShape2);
		musicShape2.setInstrument(damperInstrument2);
		MusicShape musicShape3 = new MusicShape(damperInstrument3.getDimensionNameSpace());
		genTestShape(musicShape3);
		musicShape3.setInstrument(damperInstrument3);
		MusicShape musicShape4 = new MusicShape(damperInstrument4.getDimensionNameSpace());
		genTestShape(musicShape4);
		musicShape4.setInstrument(damperInstrument4);
		
		// All four shapes play in parallel. Each repeat lasts 7.0 time units, repeated 10 times,
		// with the start 3 time units ahead.
		ParallelCollection gestures = new ParallelCollection(musicShape1	,musicShape2,musicShape3,musicShape4);
		gestures.setRepeats(10);
		gestures.launch(JMSL.now()+3.0);
	}
}
