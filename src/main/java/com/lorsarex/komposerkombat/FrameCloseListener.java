/*
 * Window listener that calls quit on its ScoreFrame when the user closes that window. KombatPiece
 * attaches one to the frame it shows.
 */
package com.lorsarex.komposerkombat;

import com.softsynth.jmsl.score.ScoreFrame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Quits the score frame when its window is closed.
 */
final class FrameCloseListener extends WindowAdapter {
	final KombatPiece piece;
	
	FrameCloseListener(KombatPiece piece, ScoreFrame frame) {
		this.piece = piece;
		this.frame = frame;
	}

	public void windowClosing(WindowEvent e){
		frame.quit();
	}
	private final ScoreFrame frame;
}
