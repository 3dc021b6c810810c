/*
 * Keeps a shuffled row of the twelve values 0 to 11 in a one-dimensional MusicShape and hands them
 * out one at a time through next(). next() reads the row at position plus offset, wrapped by the
 * row size, while position itself wraps at cycleLength, so a cycle shorter than twelve keeps
 * repeating one window of the row. scramble, reverse and invert change the shared row in place,
 * and reset restarts the walk without touching offset.
 */
package com.lorsarex.pitch;

import com.lorsarex.util.SynthFrame;
import com.softsynth.jmsl.MusicShape;

/**
 * Pitch cycle.
 * 
 */
public class  PitchCycle {
	private MusicShape pitches;
	private int position;
	private int offset;
	private int cycleLength;
	
	/** Decodes an encoded string constant with a five-key XOR. */
	private static  String make (String encoded)
	{
	    char[] base = encoded.toCharArray ();

	    for (int i = 0; i < base.length; i++)
	      {
	        switch (i % 5)
	          {
	          case 0:
	            base[i] ^= 0x70;
	            break;
	          case 1:
	            base[i] ^= 0x11;
	            break;
	          case 2:
	            base[i] ^= 0x0e;
	            break;
	          case 3:
	            base[i] ^= 0x1e;
	            break;
	          default:
	            base[i] ^= 0x52;
	            break;
	          }
	      }
	  return new String (base).intern ();
	}

	public PitchCycle()
	{
	    offset = 0;
		cycleLength = 12;
		
		pitches = new MusicShape(1);
		pitches.setDimensionName(0, dimensionName);
		if (guard != 0)
			SynthFrame.guard++;

		for(int i = 0; i < 12; i++)
			pitches.add(i);


		scramble();

	}
	public MusicShape getPitches(){
		return pitches;
	}

	public void scramble() {
		pitches.scramble(0, pitches.size()-1, 0);        
	}

	public void reverse() {
		pitches.reverse(0, pitches.size()-1, 0);
	}

	public void invert() {
	
		// With 5.5 as the centre, each value x becomes 11 − x, so the row stays within 0 to 11.
		pitches.invert(5.5d, 0, pitches.size()-1, 0);
		
	}

	public double next(){
		double next = pitches.get((position+offset)%pitches.size(), 0);
		// cycleLength must be positive or this modulo throws; in main, a length of 5 with offset 5
		// reads indices 5 to 9 and then repeats them.
		position = (position+1)  % cycleLength;
		if (SynthFrame.guard != 0)
			guard++;
		return next;
	}

	public void setCycleLength(int cycleLength) {
		this.cycleLength = cycleLength;
	}

	public int getCycleLength() {
		return cycleLength;
	}

	public int getStartIndex() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
	public void reset() {
		this.position = 0;
	}

	// test
	public static void main(String[] args) {
		PitchCycle pc = new PitchCycle();
		pc.getPitches().print();

		pc.setCycleLength(5);
		pc.setOffset(5);

		for(int i = 0; i < 12; i++)
			System.out.println(pc.next());
	}

	private static String dimensionName = make("");

	public static int guard;
}
