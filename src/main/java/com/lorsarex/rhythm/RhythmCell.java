package com.lorsarex.rhythm;

import com.softsynth.jmsl.score.Tempo;

/**
 * A group of equal divisions with a density of played notes.
 */
public class RhythmCell {
	/**
	 * Gets the divisionDuration attribute of the RhythmCell object
	 *
	 * @return The divisionDuration value
	 */
	public double getDivisionDuration() {
		return divisionDuration;
	}


	/**
	 * Sets the divisionDuration attribute of the RhythmCell object
	 *
	 * @param newDivisionDuration The new divisionDuration value
	 */
	public void setDivisionDuration(double newDivisionDuration) {
		divisionDuration = newDivisionDuration;
	}


	/**
	 * Gets the numDivisions attribute of the RhythmCell object
	 *
	 * @return The numDivisions value
	 */
	public int getNumDivisions() {
		return numDivisions;
	}


	/**
	 * Sets the numDivisions attribute of the RhythmCell object
	 *
	 * @param newNumDivisions The new numDivisions value
	 */
	public void setNumDivisions(int newNumDivisions) {
		numDivisions = newNumDivisions;
	}


	/**
	 * Gets the density attribute of the RhythmCell object
	 *
	 * @return The density value
	 */
	public double getDensity() {
		return density;
	}


	/**
	 * Sets the density attribute of the RhythmCell object
	 *
	 * @param newDensity The new density value
	 */
	public void setDensity(double newDensity) {
		density = newDensity;
	}

	private int numDivisions;
	private double density = 1.0;
	private double divisionDuration;


	/**
	 * Gets the divisionDurationAtTempo attribute of the RhythmCell object
	 *
	 * @param tempo The tempo
	 * @return The divisionDurationAtTempo value
	 */
	public double getDivisionDurationAtTempo(Tempo tempo) {
		return tempo.getTimeStretch() * getDivisionDuration();
	}


	/**
	 * Gets the totalDuration attribute of the RhythmCell object
	 *
	 * @return The totalDuration value
	 */
	public double getTotalDuration() {
		return getNumDivisions() * getDivisionDuration();
	}


	public String toString() {
		StringBuffer buffy = new StringBuffer(labels[0]);
		buffy.append(getNumDivisions());
		buffy.append(labels[2]);
		buffy.append(getTotalDuration());
		buffy.append(labels[1]);
		buffy.append(getDensity());

		return buffy.toString();
	}

	// Decodes the stored label strings.
	private static String[] decodeLabels() {
		String[] decoded = new String[3];

		char[] chars = "".toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
				case 0: key = 123; break;
				case 1: key = 12; break;
				case 2: key = 31; break;
				case 3: key = 114; break;
				default: key = 48; break;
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
				case 0: key = 123; break;
				case 1: key = 12; break;
				case 2: key = 31; break;
				case 3: key = 114; break;
				default: key = 48; break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		}
		decoded[1] = new String(chars).intern();

		chars = "".toCharArray();
		index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
				case 0: key = 123; break;
				case 1: key = 12; break;
				case 2: key = 31; break;
				case 3: key = 114; break;
				default: key = 48; break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		}
		decoded[2] = new String(chars).intern();

		return decoded;
	}
    private static String[] labels = decodeLabels();

}
