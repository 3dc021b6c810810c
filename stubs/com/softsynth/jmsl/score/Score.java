// Stand-in for JMSL's Score, a notation renderer: it keeps each staff's notes and its measures.
package com.softsynth.jmsl.score;

import java.util.Vector;

public class Score {
	private final Vector[] staves;
	private final Vector measures = new Vector();
	private int currentStaff;
	private int currentMeasure;
	private String orchestra;

	/**
	 * Width and height go unused here; JMSL sizes the drawing by them.
	 */
	public Score(int numStaves, int width, int height) {
		staves = new Vector[numStaves];
		for (int i = 0; i < numStaves; i++)
			staves[i] = new Vector();
	}

	public void addMeasure() {
		measures.addElement(new Measure());
		currentMeasure = measures.size() - 1;
	}

	/** Goes back to the first measure. */
	public void rewind() {
		currentMeasure = 0;
	}

	public void setCurrentStaffNumber(int staff) {
		currentStaff = staff;
	}

	public int getCurrentStaffNumber() {
		return currentStaff;
	}

	public void setOrchestra(String orchestra) {
		this.orchestra = orchestra;
	}

	/** Enters a note (duration, pitch, amplitude, hold) on the current staff. */
	public void addNote(double[] data) {
		staves[currentStaff].addElement(data.clone());
	}

	public int getNumStaves() {
		return staves.length;
	}

	public Vector getNotes(int staff) {
		return staves[staff];
	}

	public int size() {
		return measures.size();
	}

	public Measure getMeasure(int i) {
		return (Measure) measures.elementAt(i);
	}

	/** Draws the notation: nothing to draw here, the notes and measures are kept as they are. */
	public void render() {
	}
}
