package com.lorsarex.jsyn;

import com.lorsarex.util.BucketOfShorts;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicJob;
import com.softsynth.jmsl.SequentialCollection;
import com.softsynth.jsyn.SampleWriter_16F1;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.SynthSample;

import java.util.Vector;

/**
 * A collection whose first child, the sample grabber, records numSamples
 * samples of sampleLengthInSec seconds each from the signal source, one
 * after another, into short arrays; then the children added after it play.
 * The recorded samples are its shorts.
 */
public class PeriodicSampleGrabber extends SequentialCollection implements BucketOfShorts {
	private int numSamples;
	private double sampleLengthInSec;
	private SynthOutput signalSource;
	private MusicJob sampleGrabber;
	private final Vector shorts = new Vector();

	public void setNumSamples(int numSamples) {
		this.numSamples = numSamples;
	}

	public void setSampleLengthInSec(double sampleLengthInSec) {
		this.sampleLengthInSec = sampleLengthInSec;
	}

	public void setSignalSource(SynthOutput signalSource) {
		this.signalSource = signalSource;
	}

	/** Makes the sample grabber, recording from the signal source, and adds it first. */
	public void build() {
		final SampleWriter_16F1 writer = new SampleWriter_16F1();
		signalSource.connect(writer.input);
		sampleGrabber = new MusicJob() {
			public double start(double time) {
				// Each launch starts with an empty list, so only the latest recordings are held.
				shorts.removeAllElements();
				writer.start();
				return time;
			}

			public double repeat(double time) {
				// Frames = seconds x frame rate. For example, 0.5 s at 44100 gives 22050.
				SynthSample sample = new SynthSample((int) (sampleLengthInSec * Synth.getFrameRate()));
				// The write is queued at this job's JMSL time in native ticks, so each recording
				// starts exactly when its repeat is scheduled.
				writer.samplePort.queue((int) JMSL.clock.timeToNative(time), sample);
				shorts.addElement(sample.getData());
				// The next repeat starts when this recording ends, so the samples are back to
				// back.
				return time + sampleLengthInSec;
			}

			public double stop(double time) {
				writer.stop();
				return time;
			}
		};
		// numSamples and the signal source must be set before build. sampleLengthInSec is read
		// again at each repeat.
		sampleGrabber.setRepeats(numSamples);
		add(sampleGrabber);
	}

	public MusicJob getSampleGrabber() {
		return sampleGrabber;
	}

	public Vector getShorts() {
		return shorts;
	}

	/** Scales each recorded sample so that its peak is full range; a silent one stays silent. */
	public void normalize() {
		for (int s = 0; s < shorts.size(); s++) {
			short[] data = (short[]) shorts.elementAt(s);
			int peak = 0;
			for (int i = 0; i < data.length; i++)
				peak = Math.max(peak, Math.abs(data[i]));
			for (int i = 0; peak > 0 && i < data.length; i++)
				data[i] = (short) (data[i] * 32767 / peak);
		}
	}
}
