// Stand-in for JMSL's ScoreFrame, a notation renderer: a Frame that lists each staff's notes as text.
package com.softsynth.jmsl.score;

import java.awt.Frame;
import java.awt.TextArea;

public class ScoreFrame extends Frame {
	private final TextArea text = new TextArea(30, 80);

	public ScoreFrame() {
		add(text);
		pack();
	}

	public void addScore(Score score) {
		for (int staff = 0; staff < score.getNumStaves(); staff++) {
			text.append("Staff " + staff + ": " + score.getNotes(staff).size() + " notes\n");
			for (int i = 0; i < score.getNotes(staff).size(); i++) {
				double[] note = (double[]) score.getNotes(staff).elementAt(i);
				for (int dim = 0; dim < note.length; dim++)
					text.append((dim == 0 ? "  " : ", ") + note[dim]);
				text.append("\n");
			}
		}
	}

	public String getText() {
		return text.getText();
	}

	/** Closes the frame and ends the program. */
	public void quit() {
		dispose();
		System.exit(0);
	}
}
