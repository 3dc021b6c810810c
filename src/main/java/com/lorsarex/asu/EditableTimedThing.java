package com.lorsarex.asu;

import com.softsynth.jmsl.Composable;

/**
 * A Composable whose settings an EditPanel holds, so that a performance can
 * save and load it.
 * 
 * @see com.lorsarex.asu.PerformanceSaver
 */
public interface EditableTimedThing extends Composable {
	/**
	 * DensityTrajectoryMusicShape builds a new panel from its current settings on each call.
	 */
	EditPanel getEditPanel();
}
