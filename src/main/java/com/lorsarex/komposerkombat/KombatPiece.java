/*
 * Builds a generated multi-voice score and shows it. main sets up the JMSL clock, randomness,
 * Swing views and beat divisions, then calls buildGenerators, buildShapes and showScore in that
 * order. buildGenerators makes one PitchGen and one DurationGen for each low/high pair in
 * pitchRanges. buildShapes pairs them by position and fills one MusicShape per voice up to
 * DURATION. showScore transcribes each shape onto its own staff in 4/4 and opens the result in a
 * ScoreFrame.
 */
package com.lorsarex.komposerkombat;

import com.didkovsky.portview.swing.ViewFactorySwing;
import com.lorsarex.util.SynthFrame;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.ParallelCollection;
import com.softsynth.jmsl.score.OrchestraXMLLoader;
import com.softsynth.jmsl.score.Score;
import com.softsynth.jmsl.score.ScoreFrame;
import com.softsynth.jmsl.score.transcribe.BeatDivisionSchemeList;
import com.softsynth.jmsl.score.transcribe.ElementMissedException;
import com.softsynth.jmsl.score.transcribe.SearchPathListExpansionException;
import com.softsynth.jmsl.score.transcribe.Transcriber;
import com.softsynth.jmsl.util.HalfCosineInterpolator;
import com.softsynth.jmsl.util.LinearInterpolator;
import com.softsynth.jmsl.util.TimeSignature;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Entry point for Komposer Kombat piece
 * 
 *
 */
public class KombatPiece {
	
	public static final double FUNDAMENTAL = 60;
	public static final int INITIAL_HARM_COMPLEXITY = 2;
	public static final int FINAL_HARM_COMPLEXITY = 8;
	public static final double INITIAL_MYHILL_MEAN = 0.125;
	public static final double FINAL_MYHILL_MEAN = 0.0625; 
	public static final double INITIAL_MYHILL_RATIO = 1.6;
	public static final double FINAL_MYHILL_RATIO = 2.0;
	public static final double DURATION = 300;
	
	/**
	 * Low/high pitch bounds are read two at a time, so three pairs give three voices. An odd
	 * trailing entry would be dropped by the integer division in buildGenerators.
	 */
	double [] pitchRanges = {59,98,60,91,50,72};
	Vector pitchGens;
	Vector durationGens;
	ParallelCollection musicShapes;

	private static String [] messages = {
		"",
		"",
		"",
		"",
	};
	
	public KombatPiece() {
		if (PitchGen.flipped) {
			SynthFrame.counter++;
		}
		pitchGens = new Vector();
		durationGens = new Vector();
		musicShapes = new ParallelCollection();
	}
	
	void addPitchGen(double lower, double upper) {
		System.out.println(messages[3] + lower + messages[2] + upper);
		PitchGen p = new PitchGen();
		p.setFundamental(FUNDAMENTAL);
		// Harmonic complexity rises from 2 to 8 along a half-cosine curve over the piece's 300
		// time units.
		p.setHarmonicComplexityInterpolator(new HalfCosineInterpolator(
				0, INITIAL_HARM_COMPLEXITY, DURATION, FINAL_HARM_COMPLEXITY));
		p.setPitchLow (lower);
		p.setPitchHigh (upper);
		pitchGens.addElement(p);
		// Once SynthFrame.counter is nonzero, each added generator toggles the static
		// PitchGen.flipped flag. All PitchGen instances share that flag, so the value they see
		// during buildShapes depends on how many generators were added.
		if(SynthFrame.counter!=0) {
			PitchGen.flipped = !PitchGen.flipped;
		}
	}
	
	void addDurationGen() {
		DurationGen d = new DurationGen();
		// The mean delay falls linearly from 0.125 to 0.0625 while the ratio rises from 1.6 to
		// 2.0, so events grow denser as time approaches 300.
		LinearInterpolator meanInterp = new LinearInterpolator(0, INITIAL_MYHILL_MEAN, DURATION, FINAL_MYHILL_MEAN );
		LinearInterpolator ratioInterp = new LinearInterpolator(0, INITIAL_MYHILL_RATIO, DURATION, FINAL_MYHILL_RATIO );
		d.setMyhillMeanInterpolator(meanInterp);
		d.setMyhillRatioInterpolator(ratioInterp);
		durationGens.addElement(d);
	}
	
	void buildGenerators() {
		for (int i = 0; i < (pitchRanges.length / 2); ++i) {
			addPitchGen(pitchRanges[i * 2], pitchRanges[(i * 2) + 1]);
			addDurationGen();
		}
	}
	
	void buildShapes() {
		Enumeration pitchEnums = pitchGens.elements();
		Enumeration durationEnums = durationGens.elements();
		
		// Generators are paired by position, and the loop stops when either list runs out.
		while (pitchEnums.hasMoreElements() && durationEnums.hasMoreElements() ) {
			PitchGen p = (PitchGen) pitchEnums.nextElement();
			DurationGen d = (DurationGen) durationEnums.nextElement();
			double time = 0;
			double duration = 0, pitch = 0;
			double accent = 0.5;
			double articulation = 0;

			MusicShape shape = new MusicShape(4);
			musicShapes.add(shape);
			
			// Events are added until the accumulated time reaches 300, so the last event starts
			// before DURATION but may extend past it.
			while (time < DURATION) {
				duration = d.genDuration( time );
				pitch = p.genPitch( time );
				// Articulation is a random factor from choose(0.5, 0.8) times the duration, capped
				// at 10. For example, a duration of 0.1 with a factor of 0.6 gives 0.06.
				articulation = JMSLRandom.choose(0.5, 0.8);
				articulation *= duration;
				articulation = Math.min(10, articulation);
				// Time advances by the generated delay, which is also the event's duration, so
				// events follow each other with no gaps.
				time += duration;

				shape.add( duration, pitch, accent, articulation );
			}	
		}
	}
	
	void showScore() {
		Score score = new Score( musicShapes.size(), 1024, 800);
		score.addMeasure();

		Transcriber t = new Transcriber();
		t.setScore(score);

		TimeSignature timeSignature = new TimeSignature(4, 4);
		Vector sigVec = new Vector();
		sigVec.addElement(timeSignature);
		t.setTimeSignatures(sigVec);
		for (int i = 0; i < musicShapes.size(); ++i) {
			t.setSourceMusicShape((MusicShape) musicShapes.get(i));	
			// Each shape is transcribed onto staff i, and the score is rewound before each
			// transcription.
			score.setCurrentStaffNumber(i);
			score.rewind();
			try {
				t.transcribe();	
			} catch (ElementMissedException e) {
				e.printStackTrace();
				System.out.println(messages[0] + e);
				System.exit(0);		
			} catch (SearchPathListExpansionException e) {
				e.printStackTrace();
				System.out.println(messages[0] + e);
				System.exit(0);		
			}			
			
		}

		/* Load the Orchestra set-up for the Score */
		OrchestraXMLLoader xmlLoader = new OrchestraXMLLoader();
		try {
			// The orchestra is loaded from the location in messages[1]. If loading throws
			// IOException, only the trace is printed and setOrchestra is not called.
			score.setOrchestra( xmlLoader.loadXML( KombatPiece.messages[1] ) );
		} catch (IOException e) {
			e.printStackTrace();
		}

		/* Make new ScoreFrame, add the score to it, and show it */
		ScoreFrame scoreFrame = new ScoreFrame();
		scoreFrame.addScore(score);
		// Closing the window quits the frame through FrameCloseListener.
		scoreFrame.addWindowListener(new FrameCloseListener(this, scoreFrame));
		scoreFrame.setVisible(true);
	}
	
	public static void main(String[] args) {
		JMSL.clock.setAdvance(0.1);
		JMSLRandom.randomize();
		
		/* Setup JMSL to use Swing views of Score, etc. */
		JMSL.setViewFactory( new ViewFactorySwing() );

		/* Setup the default BeatDivisionSchemeList */
	    BeatDivisionSchemeList.defaultSetup();

	    KombatPiece komposerKombat = new KombatPiece();
	    komposerKombat.buildGenerators();
	    komposerKombat.buildShapes();
	    komposerKombat.showScore();
	}
}
