package com.lorsarex.rhythm;

import com.lorsarex.util.SynthFrame;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.score.Tempo;
import com.softsynth.jmsl.util.TimeSignature;
import com.softsynth.jmsl.util.WeightedObjectChooser;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Builds rhythms from randomly weighted rhythm cells.
 */
public class RhythmMaker {
	public static final double PLAYABLE_THRESHOLD_FOOT = .125;
	public static final double PLAYABLE_THRESHOLD_HAND = .1;

	private WeightedObjectChooser cellChooser;
	private Tempo tempo = new Tempo(60);
	private TimeSignature timeSignature;


	/**
	 * Constructor for the RhythmMaker object
	 *
	 */
	public RhythmMaker() {
		super();
		cellChooser = new WeightedObjectChooser();
		addDefaultCells();
	}


	/**
	 * Adds the default cells, each with a random weight.
	 */
	private void addDefaultCells() {
		RhythmCell cell;

		cell = new RhythmCell();
		cell.setDivisionDuration(.25);
		cell.setNumDivisions(4);
		cell.setDensity(.5);
		cellChooser.addWeightedObject(cell, JMSLRandom.choose());

		cell = new RhythmCell();
		cell.setDivisionDuration(.25);
		cell.setNumDivisions(2);
		cellChooser.addWeightedObject(cell, JMSLRandom.choose());

		cell = new RhythmCell();
		cell.setDivisionDuration(1.0);
		cell.setNumDivisions(1);
		cellChooser.addWeightedObject(cell, JMSLRandom.choose());

		cell = new RhythmCell();
		cell.setDivisionDuration(.5);
		cell.setNumDivisions(2);
		cellChooser.addWeightedObject(cell, JMSLRandom.choose());

		cell = new RhythmCell();
		cell.setDivisionDuration(1.0 / 3.0);
		cell.setNumDivisions(3);
		cellChooser.addWeightedObject(cell, JMSLRandom.choose());

		cell = new RhythmCell();
		cell.setDivisionDuration(2.0 / 3.0);
		cell.setNumDivisions(3);
		cellChooser.addWeightedObject(cell, JMSLRandom.choose());

		cell = new RhythmCell();
		cell.setDivisionDuration(4.0 / 3.0);
		cell.setNumDivisions(3);
		cellChooser.addWeightedObject(cell, JMSLRandom.choose());

		cell = new RhythmCell();
		cell.setDivisionDuration(.2);
		cell.setNumDivisions(5);
		cellChooser.addWeightedObject(cell, JMSLRandom.choose());

		cell = new RhythmCell();
		cell.setDivisionDuration(.4);
		cell.setNumDivisions(5);
		cellChooser.addWeightedObject(cell, JMSLRandom.choose());

		cell = new RhythmCell();
		cell.setDivisionDuration(.8);
		cell.setNumDivisions(5);
		cellChooser.addWeightedObject(cell, JMSLRandom.choose());
		
	}

	public void setDensityForAll(double density) {
		Enumeration en = cellChooser.elements();
		while (en.hasMoreElements()) {
			RhythmCell cell = (RhythmCell)en.nextElement();
			cell.setDensity(density);
		}
	}


	/**
	 * Picks playable cells until the time signature is filled.
	 *
	 * @return The chosen cells
	 */
	public Vector buildRhythm() {
		int flag = RandomDrumMapper.controlFlag;
		Vector rhythm = new Vector();

		double totalTime = timeSignature.getTotalTime();
		double elapsed = 0;
		int loops = 0;
		while (elapsed < totalTime) {
			RhythmCell newCell = (RhythmCell)cellChooser.next();
			if ( newCell.getDivisionDurationAtTempo(tempo) >= PLAYABLE_THRESHOLD_HAND ) {
				if ( newCell.getTotalDuration() + elapsed <= totalTime ) {
					rhythm.addElement(newCell);
					elapsed += newCell.getTotalDuration();
				}
			}
			loops++;
			if (loops > 1000) {
				throw new RuntimeException(message);
			}
		}
		if (SynthFrame.controlFlag != 0) {
			flag++;
			RandomDrumMapper.controlFlag = flag;
		}
		return rhythm;
	}


	/**
	 * Converts a rhythm to a MusicShape.
	 *
	 * @param rhythm The cells to convert
	 * @return The filled MusicShape
	 */
	public MusicShape rhythmToMusicShape(Vector rhythm) {
		MusicShape shape = new MusicShape(4);
		shape.useStandardDimensionNameSpace();
		Enumeration en = rhythm.elements();
		while (en.hasMoreElements()) {
			RhythmCell cell = (RhythmCell)en.nextElement();
			addCellDivisions(cell, shape);
		}
		return shape;
	}


	/**
	 * Adds one element per division of the cell to the shape.
	 *
	 * @param cell The cell to add
	 * @param shape The shape to add to
	 */
	private void addCellDivisions(RhythmCell cell, MusicShape shape) {
		for (int division = 0; division < cell.getNumDivisions(); division++) {
			double pitch = 0;
			double accent = 0;
			if (JMSLRandom.choose() < cell.getDensity()) {
				pitch = 1.0;
				accent = .5;
			}
			double duration = cell.getDivisionDuration();
			shape.add(duration, pitch, accent, duration * .8);
		}
	}


	/**
	 * Gets the currentTempo attribute of the RhythmMaker object
	 *
	 * @return The currentTempo value
	 */
	public Tempo getCurrentTempo() {
		return tempo;
	}


	/**
	 * Sets the tempo attribute of the RhythmMaker object
	 *
	 * @param newTempo The new tempo value
	 */
	public void setTempo(Tempo newTempo) {
		tempo = newTempo;
	}


	/**
	 * Gets the timeSignature attribute of the RhythmMaker object
	 *
	 * @return The timeSignature value
	 */
	public TimeSignature getTimeSignature() {
		return timeSignature;
	}


	/**
	 * Sets the timeSignature attribute of the RhythmMaker object
	 *
	 * @param newTimeSignature The new timeSignature value
	 */
	public void setTimeSignature(TimeSignature newTimeSignature) {
		timeSignature = newTimeSignature;
	}


	/**
	 * Main method for testing.
	 */
	public static void main(String[] none) {
		int flag = RandomDrumMapper.controlFlag;
		JMSLRandom.randomize();
		RhythmMaker maker = new RhythmMaker();
		maker.setDensityForAll(.5);
		maker.setTimeSignature(new TimeSignature(5,8));
		Vector rhythm = maker.buildRhythm();
		MusicShape shape = maker.rhythmToMusicShape(rhythm);
		shape.print();

		if (flag != 0) {
			SynthFrame.controlFlag++;
		}
	}
	// Decodes the stored error message.
	static{
		char[] chars = "".toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
				case 0: key = 121; break;
				case 1: key = 42; break;
				case 2: key = 4; break;
				case 3: key = 81; break;
				default: key = 38; break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		}
		message = new String(chars).intern();
	}

	private static String message; 
}
