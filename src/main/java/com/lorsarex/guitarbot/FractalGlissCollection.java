/*
 * A gliss collection whose four shapes each get a random length from 4 to 10 time units, filled
 * with 0.1-long points whose values come unclipped from an Oof generator. After the base build,
 * one GlissChanger is attached to every shape as a start playable, so each shape may be reversed
 * or scrambled whenever it starts. main launches 25 repeats and shows the shapes in an editor.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.midi.MidiIO_MidiShare;
import com.softsynth.jmsl.util.Oof;
import com.softsynth.jmsl.view.MusicShapeEditor;

import java.awt.Frame;

public class FractalGlissCollection extends GlissCollection {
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
			case 0: key = 33; break;
			case 1: key = 64; break;
			case 2: key = 47; break;
			case 3: key = 34; break;
			default: key = 34; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public FractalGlissCollection() {
		super();
		// Runs after the base constructor has incremented the counter, so the suffix matches the
		// count used in the shape names.
		this.setName(namePrefix+getGlissCount());
	}
	
	public void build()
	{
		// The base build must run first so that the four shapes exist before the changer is
		// attached.
		super.build();
		// One instance is shared by all four shapes. It holds no fields, so sharing it is
		// harmless.
		GlissChanger g = new GlissChanger();
		for (int i = 0; i < this.size(); i++) 
		{
			MusicShape m = (MusicShape)get(i);
			m.addStartPlayable(g);
		}
	}

	@Override
	public void buildGlissGesture(MusicShape glissShape) 
	{
		Oof oof = new Oof(16);
		oof.randomize();
		glissShape.removeAll();
		double len = JMSLRandom.choose(4.0, 10.0);
		double dt = 0.1;
		// The count is truncated. A length of 7.35 gives 73.5 and so 73 points, a total of 7.3
		// time units.
		int cnt = (int)(len / dt);
		for (int i = 0; i < cnt; i++) 
		{
			// Unlike the converging variant, the values are neither clipped nor blended.
			glissShape.add(dt, oof.next());
		}
	}
	
	public static void main(String[] args)
	{
		com.softsynth.jmsl.JMSL.clock.setAdvance(0.1);
		Frame frame = new Frame();
		frame.addWindowListener(new ApplicationExitListener());
		frame.setSize(320,200);
		frame.setVisible(true);

		JMSL.midi = MidiIO_MidiShare.instance();
		JMSL.midi.open();
		
		GuitarbotInstrument.disableFlash();

		FractalGlissCollection gliss_c = new FractalGlissCollection();
		gliss_c.setRepeats(25);
		gliss_c.launch(JMSL.now()+3);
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
