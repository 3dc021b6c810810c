// Stand-in for JMSL's BussedVoiceAllocatorMultiOut, written from this project's calls.
package com.softsynth.jmsl.jsyn;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthMixer;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthOutput;

import java.util.Vector;

/**
 * Hands out up to numVoices voices that subclasses make, and mixes the
 * outputs of each voice into the allocator's outputs.
 */
public abstract class BussedVoiceAllocatorMultiOut {
	private final int numVoices;
	private int numOutputs = 1;
	private SynthMixer mixer;
	private int mixed;
	private final Vector handedOut = new Vector();

	public BussedVoiceAllocatorMultiOut(int numVoices) {
		this.numVoices = numVoices;
	}

	public void setNumOutputs(int numOutputs) {
		this.numOutputs = numOutputs;
	}

	/** Builds the mix of numVoices voices into the outputs. */
	public void buildReaders() {
		mixer = new SynthMixer(numVoices * numOutputs, numOutputs);
	}

	public abstract SynthCircuit makeVoice() throws SynthException;

	/**
	 * Mixes the parts of the voice's output into the outputs that follow
	 * those of the voices before it (a voice with as many parts as there are
	 * outputs feeds each output its part; a mono voice feeds one output), and
	 * starts the voice.
	 */
	public SynthCircuit addVoiceToMix(SynthCircuit voice) {
		SynthOutput output = ((SynthNote) voice).output;
		for (int part = 0; part < output.getNumParts(); part++) {
			mixer.connectInput(mixed * numOutputs + part, output, part);
			mixer.setGain(mixed * numOutputs + part, (mixed * output.getNumParts() + part) % numOutputs, 1.0);
		}
		mixed++;
		voice.start();
		return voice;
	}

	public SynthOutput getOutput(int i) {
		return mixer.getOutput(i);
	}

	/**
	 * @return a voice free at time; else a new one while there are fewer than
	 *         numVoices; else the one handed out longest ago
	 */
	public synchronized SynthCircuit steal(int time) throws SynthException {
		SynthCircuit voice = null;
		for (int i = 0; i < handedOut.size() && voice == null; i++)
			if (((SynthNote) handedOut.elementAt(i)).isFreeAt(time))
				voice = (SynthCircuit) handedOut.elementAt(i);
		if (voice == null && handedOut.size() < numVoices)
			voice = makeVoice();
		if (voice == null)
			voice = (SynthCircuit) handedOut.firstElement();
		handedOut.removeElement(voice);
		handedOut.addElement(voice);
		return voice;
	}

	public void start() {
		mixer.start();
	}
}
