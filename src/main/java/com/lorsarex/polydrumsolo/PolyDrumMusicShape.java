package com.lorsarex.polydrumsolo;

import com.lorsarex.instruments.HybridDrumSet;
import com.lorsarex.poly.DivisionBeatsPair;
import com.lorsarex.util.SynthFrame;
import com.softsynth.jmsl.DefaultDimensionNameSpace;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLMixerContainer;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.ParallelCollection;

import java.awt.Frame;

/**
 * A MusicShape that plays one drum in a regular beat division.
 */
public class PolyDrumMusicShape extends MusicShape {
	private int beatDivision;
	private int beats;
	private double totalDuration;
	private double density;
	private int drum;

	public static final int[] VALID_BEAT_DIVISIONS = {2, 3, 4, 5, 6, 7};
	public static final int[] VALID_BEATS = {1, 2, 4};
	static double maxPlayableDuration = 2;
	public static int controlFlag;

	public PolyDrumMusicShape() {
		super(DefaultDimensionNameSpace.instance());
	}


	/**
	 * Choose a playable beat division pair.
	 *
	 * @param totalDuration The total duration
	 * @param shortestDuration The shortest playable duration
	 * @return Return the selected beat division pair
	 */
	public static DivisionBeatsPair choosePlayableDivisionBeatsPair(double totalDuration, double shortestDuration) {
		DivisionBeatsPair pair = new DivisionBeatsPair();
		boolean playable = false;
		do {
			int division = chooseBeatDivision();
			int beats = chooseBeats();
			pair.setBeats(beats);
			pair.setDivision(division);
			double duration = ((double)beats / (double)division) * totalDuration ;
			playable = (duration >= shortestDuration && duration < maxPlayableDuration);
		System.out.print(""); 
		} while (!playable);
		System.out.println("");

		return pair;
	}


	/**
	 * Choose a beat division
	 *
	 * @return The chose value
	 */
	public static int chooseBeatDivision() {
		return VALID_BEAT_DIVISIONS[JMSLRandom.choose(VALID_BEAT_DIVISIONS.length)];
	}


	/**
	 * Choose a number of beats.
	 *
	 * @return The chosen value
	 */
	public static int chooseBeats() {
		return VALID_BEATS[JMSLRandom.choose(VALID_BEATS.length)];
	}


	/**
	 * Fill this MusicShape according to the stored parameters.
	 *
	 */
	public void fill() {
		removeAll();
		double unitDuration = (double)beats / (double)beatDivision;
		for (int pos = 0; pos < getTotalDuration() / unitDuration; pos++) {
			double drum = 0;
			double accent = 0;
			if (JMSLRandom.choose() < getDensity()) {
				drum = getDrum();
				accent = JMSLRandom.choose(.2, .8);
			}
			add(unitDuration, drum, accent, unitDuration * .8);
		}
	}


	/**
	 * Accessor for the "Beat Division" field.
	 *
	 * @return The beat divison
	 */
	public int getBeatDivision() {
		return beatDivision;
	}


	/**
	 * Setter for the "Beat Division" field.
	 *
	 * @param in The new beat division
	 */
	public void setBeatDivision(int in) {
		beatDivision = in;
	}


	/**
	 * Accessor for the "Beat Count" field.
	 *
	 * @return The number of beats
	 */
	public int getBeats() {
		return beats;
	}


	/**
	 * Setter for the "Beat Count" field.
	 *
	 * @param in The new beat count
	 */
	public void setBeats(int in) {
		beats = in;
	}


	/**
	 * Accessor for the "Total Duration" field.
	 *
	 * @return The total duration
	 */
	public double getTotalDuration() {
		return totalDuration;
	}


	/**
	 * Setter for the "Total Duration" field.
	 *
	 * @param in The new total duration
	 */
	public void setTotalDuration(double in) {
		totalDuration = in;
	}


	/**
	 * Accessor for the "Density" field.
	 *
	 * @return The density
	 */
	public double getDensity() {
		return density;
	}


	/**
	 * Setter for the "Density" field.
	 *
	 * @param in The new density
	 */
	public void setDensity(double in) {
		density = in;
	}


	/**
	 * Accessor for the "Drum" field.
	 *
	 * @return The drum
	 */
	public int getDrum() {
		return drum;
	}


	/**
	 * Setter for the "Drum" field.
	 *
	 * @param in The new drum
	 */
	public void setDrum(int in) {
		drum = in;
	}


	/**
	 * Main method for testing.
	 */
	public static void main(String[] none) {
		int flag = controlFlag;
		JMSLRandom.randomize();
		Frame f = new Frame(labels[1]);
		f.addWindowListener(new PolyDrumCloseListener());
		HybridDrumSet set = new HybridDrumSet(labels[0]);
		set.getMusicDevice().open();
		set.buildFromAttributes();
		JMSLMixerContainer mixer = new JMSLMixerContainer();
		mixer.start();
		mixer.addInstrument(set);
		mixer.panAmpChange(0, 0, .7);
		mixer.panAmpChange(1, 1, .7);
		f.add(mixer.getPanAmpControlPanel());
		f.pack();
		f.setVisible(true);

		PolyDrumMusicShape shape1 = new PolyDrumMusicShape();
		shape1.setInstrument(set);
		shape1.setDrum(86);
		shape1.setDensity(1.0);
		shape1.setBeatDivision(chooseBeatDivision());
		shape1.setBeats(chooseBeats());
		shape1.setTotalDuration(4.0);
		shape1.fill();
		
		PolyDrumMusicShape shape2 = new PolyDrumMusicShape();
		shape2.setInstrument(set);
		shape2.setDrum(60);
		shape2.setDensity(1.0);
		shape2.setBeatDivision(chooseBeatDivision());
		shape2.setBeats(chooseBeats());
		shape2.setTotalDuration(4.0);
		shape2.fill();
		
		ParallelCollection coll = new ParallelCollection();
		coll.add(shape1);
		coll.add(shape2);
		coll.setRepeats(4);
		coll.launch(JMSL.now());

		if (flag != 0) {
			SynthFrame.controlFlag++;
		}
	}

	// Decodes the stored label strings.
	private static String[] decodeLabels() {
		String[] decoded = new String[2];

		char[] chars = "".toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
				case 0: key = 112; break;
				case 1: key = 100; break;
				case 2: key = 45; break;
				case 3: key = 73; break;
				default: key = 86; break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		}
		decoded[0] = new String(chars).intern();

		chars = "".toCharArray();
		index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
				case 0: key = 112; break;
				case 1: key = 100; break;
				case 2: key = 45; break;
				case 3: key = 73; break;
				default: key = 86; break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		}
		decoded[1] = new String(chars).intern();

		return decoded;
	}
    private static String[] labels = decodeLabels();

}
