// Stand-in for JMSL's default music clock, written from this project's calls.
package com.softsynth.jmsl;

/** Seconds since the clock was made; composables play advance seconds ahead of their time. */
public class MusicClock {
	private final long origin = System.nanoTime();
	private double advance;

	public double getTime() {
		return (System.nanoTime() - origin) / 1e9;
	}

	public void setAdvance(double advance) {
		this.advance = advance;
	}

	public double getAdvance() {
		return advance;
	}

	/** @return the time in the clock's own unit: seconds here */
	public double timeToNative(double time) {
		return time;
	}

	/** Sleeps until time, less the advance, has come. */
	void sleepUntil(double time) throws InterruptedException {
		long millis = (long) ((time - advance - getTime()) * 1000);
		if (millis > 0)
			Thread.sleep(millis);
	}
}
