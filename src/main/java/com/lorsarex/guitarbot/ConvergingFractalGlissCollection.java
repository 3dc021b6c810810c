/*
 * Builds four glissandi that start as random pitch walks from an Oof generator and are blended
 * linearly toward one base frequency shared by the whole collection, so every shape ends on that
 * same pitch. The base constructor runs build, which calls buildGlissGesture once per shape. The
 * first call picks baseFrequency and the other three reuse it. The field has no initializer, so a
 * value set while the superclass constructor is still running is kept. main opens MIDI, launches
 * the collection and shows its shapes in an editor.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.Limits;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.midi.MidiIO_MidiShare;
import com.softsynth.jmsl.util.LinearInterpolator;
import com.softsynth.jmsl.util.Oof;
import com.softsynth.jmsl.view.MusicShapeEditor;

import java.awt.Frame;

public class ConvergingFractalGlissCollection extends GlissCollection{
	int baseFrequency;
	private static String namePrefix;
	
	static
	{
		namePrefix = unscramble("");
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
			case 0: key = 69; break;
			case 1: key = 100; break;
			case 2: key = 109; break;
			case 3: key = 48; break;
			default: key = 112; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public ConvergingFractalGlissCollection()
	{
		super();
		// The base constructor has already incremented the gliss counter, so the first collection
		// built gets the suffix 1.
		setName(namePrefix+getGlissCount());
	}
	public void build()
	{
		super.build();
	}
	
	public void buildGlissGesture(MusicShape g) 
	{
		// Zero means not yet chosen for this collection, so only the first of the four shapes
		// picks a frequency.
		if(baseFrequency == 0)
			baseFrequency = JMSLRandom.choose(1,JMSLRandom.choose(8000));
		Oof oof = new Oof(16);
		oof.randomize();
		g.removeAll();
		JMSLRandom.choose(4.0, 13.0);
		double dt = 0.1;
		// 5 / 0.1 gives 50 points of 0.1 each, so every shape lasts a fixed 5 time units.
		int cnt = (int)(5 / dt);
		for (int i = 0; i < cnt; i++) 
		{
			// Raw generator values are held to 10..8000 before blending, so the blended pitch also
			// stays in that range.
			g.add(dt, Limits.clipTo(oof.next(), 10, 8000));
		}
		g.addStartPlayable(new ConvergingFractalGlissReversePlayable(this));
		// blend each point from its fractal value towards the base frequency
		LinearInterpolator li = new LinearInterpolator(0, 1, g.size()-1, 0);
		for (int i = 0; i < g.size(); i++) {			
			// The weight falls from 1 at the first index to 0 at the last. With 50 points, index 0
			// keeps its fractal value, index 49 becomes exactly baseFrequency, and index 10 is
			// about 80% fractal and 20% base.
			double weight = li.interp(i);
			g.set((weight*g.get(i, 1))+((1-weight)*this.baseFrequency),i,1);
		}
	}	
	public static void main(String[] args)
	{
		com.softsynth.jmsl.JMSL.clock.setAdvance(0.1);
		Frame frame = new Frame();
		frame.addWindowListener(new CloseAndExitListener());
		frame.setSize(320,200);
		frame.setVisible(true);

		JMSL.midi = MidiIO_MidiShare.instance();
		JMSL.midi.open();
		
		GuitarbotInstrument.disableFlash();
		
		ConvergingFractalGlissCollection gliss_c = new ConvergingFractalGlissCollection();
		gliss_c.setRepeats(25);
		// Starts one time unit from now and repeats 25 times.
		gliss_c.launch(JMSL.now()+1);
		frame.setTitle(gliss_c.getName());
		MusicShapeEditor musicShapeEditor = GuitarbotGUI.shapeEditor = new MusicShapeEditor();
		for (int i = 0; i < gliss_c.size(); i++) 
		{
			musicShapeEditor.addMusicShape((MusicShape)gliss_c.get(i));
		}
		frame.add(musicShapeEditor.getComponent());
		frame.pack();
		
		
	}
	

}
