package com.lorsarex.circuitgrabbag;

import com.lorsarex.jsyn.BucketOfAudioFileShorts;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SampleReader_16V1;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.SynthSample;
import com.softsynth.jsyn.WaveShaper;

import java.io.File;
import java.io.IOException;

/**
 * A driver sample, read over and over at a rate, drives a waveshaper whose
 * table is another sample. The rate envelope sets the driver's rate, the
 * width envelope its amplitude (how much of the table it sweeps), the
 * amplitude envelope the waveshaper's amplitude, and the pan envelope pans it
 * to a two-part output (left, right). Each bang queues the four envelopes.
 */
public class SampleDrivenSampleTableWaveShaperEnv extends SynthCircuit {
	SampleReader_16V1 driver;
	WaveShaper waveShaper;
	PanUnit panner;
	EnvelopePlayer ampEnvPlayer, widthEnvPlayer, rateEnvPlayer, panEnvPlayer;
	SynthEnvelope ampEnvelope, widthEnvelope, rateEnvelope, panEnvelope;
	SynthSample driverSample;
	public SynthOutput output;

	public SampleDrivenSampleTableWaveShaperEnv() {
		add(driver = new SampleReader_16V1());
		add(waveShaper = new WaveShaper());
		add(panner = new PanUnit());
		add(ampEnvPlayer = new EnvelopePlayer());
		add(widthEnvPlayer = new EnvelopePlayer());
		add(rateEnvPlayer = new EnvelopePlayer());
		add(panEnvPlayer = new EnvelopePlayer());

		// The rate envelope sets how fast the driver reads its sample.
		rateEnvPlayer.output.connect(driver.rate);
		// Driver amplitude bounds the input to the waveshaper. A smaller width reads only the
		// middle of the table.
		widthEnvPlayer.output.connect(driver.amplitude);
		driver.output.connect(waveShaper.input);
		ampEnvPlayer.output.connect(waveShaper.amplitude);
		waveShaper.output.connect(panner.input);
		panEnvPlayer.output.connect(panner.pan);

		addPort(output = panner.output);
	}

	/** Loads the table from drivenFile and the driver from drivingFile. */
	public SampleDrivenSampleTableWaveShaperEnv(String drivenFile, String drivingFile) throws IOException {
		this();
		// Table from drivenFile, driver from drivingFile; the two orders are easy to swap.
		setTableData(BucketOfAudioFileShorts.read(new File(drivenFile)));
		setDriverData(BucketOfAudioFileShorts.read(new File(drivingFile)));
	}

	public void setDriverData(short[] data) {
		// Each call makes a new sample, and startLooping queues whichever was set last. Set it
		// before looping starts.
		driverSample = new SynthSample(data.length);
		System.arraycopy(data, 0, driverSample.getData(), 0, data.length);
	}

	/** The table: the frames scaled from -1 to 1. */
	public void setTableData(short[] data) {
		double[] table = new double[data.length];
		for (int i = 0; i < data.length; i++)
			table[i] = data[i] / 32768.0;
		waveShaper.setTable(table);
	}

	/** Each as (duration, level) pairs; pans from -1 (left) to 1 (right). */
	public void setEnvelopes(double[] amp, double[] width, double[] rate, double[] pan) {
		ampEnvelope = new SynthEnvelope(amp);
		widthEnvelope = new SynthEnvelope(width);
		rateEnvelope = new SynthEnvelope(rate);
		panEnvelope = new SynthEnvelope(pan);
	}

	/** Starts the four envelopes at tick time. */
	public void bang(int time) {
		// Each queue clears from time, so a repeated bang restarts all four envelopes. All four
		// must be set with setEnvelopes first.
		PanningChebyshevSynthNote.queue(ampEnvPlayer, time, ampEnvelope);
		PanningChebyshevSynthNote.queue(widthEnvPlayer, time, widthEnvelope);
		PanningChebyshevSynthNote.queue(rateEnvPlayer, time, rateEnvelope);
		PanningChebyshevSynthNote.queue(panEnvPlayer, time, panEnvelope);
	}

	/** Reads the driver sample over and over. */
	public void startLooping() {
		// The loop repeats until the driver's sample port is cleared.
		driver.samplePort.queueLoop(driverSample);
	}
}
