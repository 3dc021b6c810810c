// Stand-in for JMSL's ScheduledEvent, written from this project's calls.
package com.softsynth.jmsl;

/** An event that JMSL.scheduler plays at its play time. */
public interface ScheduledEvent {
	void setPlayTime(double time);

	double getPlayTime();

	void play();
}
