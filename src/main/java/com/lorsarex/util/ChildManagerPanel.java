/*
 * Keeps children and their checkboxes in two vectors of matching index, in the order added; any
 * box change rebuilds the edited collection.
 */
package com.lorsarex.util;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.ParallelCollection;

import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * Lists children with a checkbox each; the collection it edits plays the
 * children checked, in the order listed.
 */
public class ChildManagerPanel extends Panel implements ItemListener {
	private final Vector children = new Vector();
	private final Vector boxes = new Vector();
	private ParallelCollection musicJob;

	public ChildManagerPanel() {
		setLayout(new GridLayout(0, 1));
	}

	/**
	 * The box starts unchecked, so the child plays only once checked.
	 */
	public void addChild(Composable child) {
		Checkbox box = new Checkbox(child.getName());
		box.addItemListener(this);
		children.addElement(child);
		boxes.addElement(box);
		add(box);
	}

	public void setMusicJob(ParallelCollection collection) {
		musicJob = collection;
	}

	/**
	 * musicJob starts null, so setMusicJob must come before any click. Removing all and re-adding
	 * keeps the collection in list order, whichever box changed.
	 */
	public void itemStateChanged(ItemEvent e) {
		musicJob.removeAll();
		for (int i = 0; i < children.size(); i++)
			if (((Checkbox) boxes.elementAt(i)).getState())
				musicJob.add((Composable) children.elementAt(i));
	}
}
