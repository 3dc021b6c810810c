package com.lorsarex.util;

import java.util.Vector;

/**
 * Holds sample data: a Vector of short[].
 */
public interface BucketOfShorts {
	/**
	 * Callers cast each element to short[].
	 */
	Vector getShorts();
}
