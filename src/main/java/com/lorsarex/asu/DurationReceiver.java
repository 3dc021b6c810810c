package com.lorsarex.asu;

/**
 * Told the duration of a loaded performance.
 * 
 * @see com.lorsarex.asu.PerformanceLoader
 */
public interface DurationReceiver {
	/**
	 * Seconds, as parsed from the first line of the performance file.
	 */
	void setDuration(double durationSeconds);
}
