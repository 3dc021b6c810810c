/*
 * Two buttons share one listener that launches the set composable at JMSL's current time or
 * finishes it.
 */
package com.lorsarex.util;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.JMSL;

import java.awt.Button;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Buttons that launch a composable now and finish it. */
public class SequentialCollectionLauncherPanel extends Panel implements ActionListener {
	private final Button launchButton = new Button("Launch");
	private final Button finishButton = new Button("Finish");
	private Composable composable;

	public SequentialCollectionLauncherPanel() {
		add(launchButton);
		add(finishButton);
		launchButton.addActionListener(this);
		finishButton.addActionListener(this);
	}

	/**
	 * Must be set before either button is pressed; replacing it does not finish the one already
	 * launched.
	 */
	public void setComposable(Composable c) {
		composable = c;
	}

	public void actionPerformed(ActionEvent e) {
		// Any source other than the launch button finishes.
		if (e.getSource() == launchButton)
			composable.launch(JMSL.now());
		else
			composable.finish();
	}
}
