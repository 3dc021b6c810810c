// Stand-in for JMSL's MusicJob, written from this project's calls.
package com.softsynth.jmsl;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A job that plays in real time: the start delay, start(time) and the start
 * playables, then each repeat with its playables and pause, then stop(time)
 * and the stop playables. Its instrument is opened and closed around it.
 */
public class MusicJob implements Composable {
	private String name;
	private int repeats = 1;
	private double repeatPause;
	private double startDelay;
	private double timeStretch = 1.0;
	private InstrumentAdapter instrument = new InstrumentAdapter();
	MusicJob parent;
	private final Vector startPlayables = new Vector();
	private final Vector repeatPlayables = new Vector();
	private final Vector stopPlayables = new Vector();
	private volatile boolean finishing;

	/** Plays this job on a thread of its own from time on. */
	public void launch(final double time) {
		new Thread(getName() != null ? getName() : "MusicJob") {
			public void run() {
				try {
					perform(time);
				} catch (InterruptedException e) {
				}
			}
		}.start();
	}

	/** Plays the whole job in this thread; returns when it ended. */
	double perform(double time) throws InterruptedException {
		finishing = false;
		time += startDelay;
		JMSL.clock.sleepUntil(time);
		time = instrument.open(time);
		time = start(time);
		time = playAll(startPlayables, time);
		for (int i = 0; i < repeats && !finishing; i++) {
			JMSL.clock.sleepUntil(time);
			time = repeat(time);
			time = playAll(repeatPlayables, time);
			time += repeatPause;
		}
		JMSL.clock.sleepUntil(time);
		time = stop(time);
		time = playAll(stopPlayables, time);
		return instrument.close(time);
	}

	private double playAll(Vector playables, double time) throws InterruptedException {
		for (Enumeration e = playables.elements(); e.hasMoreElements();) {
			JMSL.clock.sleepUntil(time);
			time = ((Playable) e.nextElement()).play(time, this);
		}
		return time;
	}

	/** Ends the job after the repeat that plays now. */
	public void finish() {
		finishing = true;
	}

	public double start(double time) throws InterruptedException {
		return time;
	}

	public double repeat(double time) throws InterruptedException {
		return time;
	}

	public double stop(double time) throws InterruptedException {
		return time;
	}

	public void addStartPlayable(Playable p) {
		startPlayables.addElement(p);
	}

	public void addRepeatPlayable(Playable p) {
		repeatPlayables.addElement(p);
	}

	public void addStopPlayable(Playable p) {
		stopPlayables.addElement(p);
	}

	public void setRepeats(int repeats) {
		this.repeats = repeats;
	}

	public int getRepeats() {
		return repeats;
	}

	public void setRepeatPause(double repeatPause) {
		this.repeatPause = repeatPause;
	}

	public void setStartDelay(double startDelay) {
		this.startDelay = startDelay;
	}

	public double getTimeStretch() {
		return timeStretch;
	}

	public void setInstrument(InstrumentAdapter instrument) {
		this.instrument = instrument;
	}

	public InstrumentAdapter getInstrument() {
		return instrument;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public MusicJob getParent() {
		return parent;
	}
}
