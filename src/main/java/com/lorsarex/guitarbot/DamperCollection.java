/*
 * An abstract parallel collection of four damper shapes, one for each DamperInstrument on channels
 * 1 to 4. The subclass's buildGesture fills each shape. The constructor bumps a static instance
 * counter before it calls build, so the shape names carry the new count.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.ParallelCollection;

public abstract class DamperCollection extends ParallelCollection{
	static int instanceCount;
	private static String[] names;
	
	static{
		names = new String[2];
		names[0]=unscramble("");
		names[1]=unscramble("");
		instanceCount = 0;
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
			case 0: key = 74; break;
			case 1: key = 15; break;
			case 2: key = 17; break;
			case 3: key = 22; break;
			default: key = 6; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public DamperCollection()
	{
		super();
		// The counter is class-wide and is never decremented, so every new collection gets a
		// higher number.
		this.incInstanceCount();
		setName(names[1]);
		// build runs inside the constructor, so a subclass's buildGesture executes before that
		// subclass's field initializers.
		build();
	}
	public static int incInstanceCount()
	{
		return instanceCount++;
	}
	
	public static int getInstanceCount()
	{
		return instanceCount;
	}
	public void build()
	{
		for(int i=0; i < 4; i++)
		{
			DamperInstrument instrument = new DamperInstrument(i+1);
			MusicShape musicShape = new MusicShape(instrument.getDimensionNameSpace());
			musicShape.setInstrument(instrument);
			buildGesture(musicShape);
			add(musicShape);
			// The name is the prefix, then the count, then the index. With count 2 and index 3 the
			// text "23" is appended.
			musicShape.setName(names[0]+getInstanceCount()+""+i);
		}
	}
	public abstract void buildGesture(MusicShape m);
}
