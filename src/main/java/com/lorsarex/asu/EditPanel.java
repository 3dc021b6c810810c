/*
 * Shows each property of the given Properties as one "key = value" label per row, in a single
 * column; the labels are built once, so later changes to getProperties() do not show.
 */
package com.lorsarex.asu;

import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the settings of an EditableTimedThing, held as Properties.
 */
public class EditPanel extends JPanel {
	private final Properties properties;

	public EditPanel(Properties properties) {
		this.properties = properties;
		setLayout(new GridLayout(0, 1));
		// Rows follow the order in which Properties enumerates its names, not the order they were
		// set.
		for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			add(new JLabel(key + " = " + properties.getProperty(key)));
		}
	}

	public Properties getProperties() {
		return properties;
	}
}
