package com.lorsarex.util;

import java.awt.Color;

/**
 * Reports locations to its XYListeners, which draw them in its dot color.
 */
public interface XYSender {
	void addXYListener(XYListener listener);

	/**
	 * The color a listener draws this sender's dots in.
	 */
	Color getDotColor();
}
