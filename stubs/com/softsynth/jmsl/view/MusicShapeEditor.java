// Stand-in for JMSL's MusicShapeEditor, a view: plain AWT text showing each shape's data.
package com.softsynth.jmsl.view;

import com.softsynth.jmsl.MusicShape;

import java.awt.Component;
import java.awt.TextArea;
import java.util.Vector;

/** Shows the shapes it holds, one line each: the name, then each element's values. */
public class MusicShapeEditor {
	private final Vector shapes = new Vector();
	private final TextArea text = new TextArea(12, 60);

	public MusicShapeEditor() {
		text.setEditable(false);
	}

	public void addMusicShape(MusicShape shape) {
		shapes.addElement(shape);
		refresh();
	}

	public Component getComponent() {
		return text;
	}

	/** Shows the shapes' data as they hold it now. */
	public synchronized void refresh() {
		StringBuffer shown = new StringBuffer();
		for (int s = 0; s < shapes.size(); s++) {
			MusicShape shape = (MusicShape) shapes.elementAt(s);
			shown.append(shape.getName()).append(':');
			for (int i = 0; i < shape.size(); i++) {
				shown.append(i == 0 ? " " : ", ");
				for (int dim = 0; dim < shape.dimension(); dim++)
					shown.append(dim == 0 ? "" : " ").append(shape.get(i, dim));
			}
			shown.append('\n');
		}
		text.setText(shown.toString());
	}
}
