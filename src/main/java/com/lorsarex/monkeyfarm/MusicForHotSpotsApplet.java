package com.lorsarex.monkeyfarm;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.midi.MidiIO_MidiShare;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *	The hot-spots applet: its builder builds it, plays it and listens to MIDI input.
 */
public class MusicForHotSpotsApplet extends Applet
{
	MusicForHotSpotsAppletBuilder builder = new MusicForHotSpotsAppletBuilder( this );

	public void start()
	{
		// The builder starts before MIDI opens, so it is ready when the first event arrives.
		builder.startApplet();
		JMSL.midi = MidiIO_MidiShare.instance();
		JMSL.midi.open();
		JMSL.midi.addMidiListener( builder );
	}

	public void stop()
	{
		// The listener is removed before the builder stops, so no MIDI event reaches a stopped
		// builder.
		JMSL.midi.removeMidiListener( builder );
		builder.stop();
	}

	/**	Stands in for an applet host: a frame that holds the applet, starts it, and stops it on close. */
	public static void main( String args[] )
	{
		final MusicForHotSpotsApplet applet = new MusicForHotSpotsApplet();
		Frame frame = new Frame();
		frame.add( applet );
		// init comes before start, as a host calls them.
		applet.init();
		applet.start();
		frame.pack();
		frame.setVisible( true );
		frame.addWindowListener( new WindowAdapter()
		{
			public void windowClosing( WindowEvent e )
			{
				applet.stop();
				// Exits only after the applet has stopped.
				System.exit(0);
			}
		} );
	}
}
