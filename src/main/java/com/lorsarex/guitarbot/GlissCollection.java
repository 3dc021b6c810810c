/*
 * An abstract parallel collection of four gliss shapes, one for each GlissInstrument on channels 1
 * to 4. The subclass's buildGlissGesture fills each shape. The constructor increments a static
 * counter and then calls build, so the names and the subclass overrides see the new count.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.ParallelCollection;

public abstract class GlissCollection extends ParallelCollection{
	static int glissCount;
	private static String[] names;
	
	static{
		names = new String[2];
		names[0]=unscramble("");
		names[1]=unscramble("");
		glissCount = 0;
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
			case 0: key = 55; break;
			case 1: key = 7; break;
			case 2: key = 88; break;
			case 3: key = 59; break;
			default: key = 19; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public GlissCollection()
	{
		super();
		this.incGlissCount();
		setName(names[1]);
		// build runs during construction, before subclass field initializers. A subclass can keep
		// state from this call only in fields that have no initializer.
		build();
	}
	public static int incGlissCount()
	{
		return glissCount++;
	}
	
	public static int getGlissCount()
	{
		return glissCount;
	}
	public void build()
	{
		for(int i=0; i < 4; i++)
		{
			GlissInstrument glissInstrument = new GlissInstrument(i+1);
			MusicShape glissShape = new MusicShape(glissInstrument.getDimensionNameSpace());
			glissShape.setInstrument(glissInstrument);
			// The instrument is already assigned, so the gesture is built against that
			// instrument's namespace.
			buildGlissGesture(glissShape);
			add(glissShape);
			// The name is the prefix, then the count, then the index. With count 3 and index 0 the
			// text "30" is appended.
			glissShape.setName(names[0]+getGlissCount()+""+i);
		}
	}
	public abstract void buildGlissGesture(MusicShape glissShape);
}
