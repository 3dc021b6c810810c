/*
 * Wraps a DensityTrajectoryMasterPanel as a JMSL Playable, so that each time the scheduler plays
 * it, the panel's static onPlay hook runs.
 */
package com.lorsarex.asu;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.Playable;

final class MasterPanelPlayable implements Playable {
	
	final DensityTrajectoryMasterPanel masterPanel;
	
	MasterPanelPlayable(DensityTrajectoryMasterPanel masterPanel){
		this.masterPanel = masterPanel;
	}
	
	public double play(double t, Composable caller) throws InterruptedException {
		DensityTrajectoryMasterPanel.onPlay(masterPanel);
		// Returning the given time unchanged means this playable takes no time within the caller's
		// schedule.
		return t;
	}

}
