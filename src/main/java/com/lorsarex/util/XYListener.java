package com.lorsarex.util;

/**
 * Told of each location its sender reports.
 */
public interface XYListener {
	/**
	 * x and y are the reported location. sender is the XYSender that reports it.
	 */
	void locationChanged(Object sender, double x, double y);
}
