package com.lorsarex.asu;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

/**
 * Test class for the JMSL RGBInstrument.
 * This is used for study in how to manipulate
 * JMSL ScheduledEvents.  It plays a repeated
 * MusicShape on an RGBJPanel shown in a frame.
 *
 */
public class TestRGBInstrument {
	private static String windowTitle;
	static {
		char[] ca= "".toCharArray();
		for(int i= 0,n = ca.length;i<n;i++){
			ca[i]^=i%5==0?'8':i%5==1?'j':i%5==2?'\u0003':i%5==3?'/':'0';
		}
		windowTitle = new String(ca).intern();
	}
	/**
	 * Main method used to test the RGBInstrument.
	 * @param args strings passed to the program when invoked from 
	 * the operating system shell.
	 */
	public static void main(String[] args) {
		// create a MusicShape with one element, repeated
		MusicShape musicShape = new MusicShape(5);
		 
		 musicShape.add( 5.0, 3.4 , 100.0, 100.0, 200.0);
		
		musicShape.setRepeats( 3);

		// the panel the events are painted on
		RGBJPanel canvas = new RGBJPanel();
		canvas.setPreferredSize(new Dimension(500, 200));
		
		// play the shape on an RGBInstrument
		musicShape.setInstrument( new RGBInstrument(canvas));
		
		Frame f = new Frame(windowTitle);
		f.setLayout(new GridLayout(0, 1));
		f.add(canvas);
		f.pack();
		f.setVisible(true);
		f.addWindowListener( new DeviceShutdownListener());
		// launch the shape now
		musicShape.launch( JMSL.now());
		
	}
}
