// Stand-in for JMSL's JMSLScrollbar, written from this project's calls: a plain AWT scrollbar.
package com.softsynth.jmsl.view;

import java.awt.Dimension;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/** A horizontal scrollbar from min to max that tells its processor each time it moves. */
public class JMSLScrollbar extends Scrollbar implements AdjustmentListener {
	private final JMSLScrollbarProcessor processor;

	public JMSLScrollbar() {
		this(null, 0, 0, 100);
	}

	public JMSLScrollbar(JMSLScrollbarProcessor processor, int value, int min, int max) {
		super(HORIZONTAL, value, 1, min, max + 1);
		this.processor = processor;
		addAdjustmentListener(this);
	}

	/** Keeps that size in layouts too. */
	public void setSize(int width, int height) {
		super.setSize(width, height);
		setPreferredSize(new Dimension(width, height));
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		if (processor != null)
			processor.JMSLScrollbarValueChanged(this);
	}
}
