package com.lorsarex.util;

import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.view11x.UsageDisplay;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A Frame that starts the synth engine and shows its usage; closing it
 * stops the engine and ends the program.
 */
public class SynthFrame extends Frame {
	public static int flagCount;
	public static int counter;
	public static int guard;
	public static int controlFlag;
	public static int flag;

	public SynthFrame() {
		// The engine starts before the usage display is added.
		Synth.startEngine(0);
		add(new UsageDisplay());
		pack();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// The engine is stopped before the exit.
				Synth.stopEngine();
				System.exit(0);
			}
		});
	}
}
