// Stand-in for JSyn's UsageDisplay, plain AWT: it shows whether the engine runs.
package com.softsynth.jsyn.view11x;

import com.softsynth.jsyn.Synth;

import java.awt.Label;

public class UsageDisplay extends Label {
	public UsageDisplay() {
		super("JSyn engine " + (Synth.isRunning() ? "running" : "stopped"));
	}
}
