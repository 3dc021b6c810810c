// Stand-in for JSyn's SynthMixer, a synthesis engine's unit: it keeps what feeds each input, the gains and what each output feeds.
package com.softsynth.jsyn;

/**
 * Gains are only stored, and outputs carry nothing, unlike JSyn's SynthMixer, which sums each
 * input times its gain into each output.
 */
public class SynthMixer extends SynthObject {
	private final SynthInput[] inputs;
	private final SynthOutput[] outputs;
	private final double[][] gains;

	public SynthMixer(int numInputs, int numOutputs) {
		inputs = new SynthInput[numInputs];
		for (int i = 0; i < numInputs; i++)
			inputs[i] = new SynthInput();
		outputs = new SynthOutput[numOutputs];
		for (int i = 0; i < numOutputs; i++)
			outputs[i] = new SynthOutput();
		gains = new double[numInputs][numOutputs];
	}

	public void connectInput(int input, SynthOutput source, int sourcePart) {
		source.connect(sourcePart, inputs[input], 0);
	}

	public void setGain(int input, int output, double gain) {
		gains[input][output] = gain;
	}

	public double getGain(int input, int output) {
		return gains[input][output];
	}

	public SynthInput getInput(int input) {
		return inputs[input];
	}

	public SynthOutput getOutput(int output) {
		return outputs[output];
	}

	public void connectOutput(int output, SynthInput target, int targetPart) {
		outputs[output].connect(0, target, targetPart);
	}
}
