// Stand-in for JMSL's JMSLMixerContainer, a mixer and its view: plain synth units and plain AWT pan and amp controls.
package com.softsynth.jmsl;

import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthMixer;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

/**
 * Mixes each output of its instruments, on a channel of its own, into the two
 * channels of a LineOut: left gets amp x (1 - pan), right amp x pan.
 */
public class JMSLMixerContainer {
	private final LineOut lineOut = new LineOut();
	private final Vector channels = new Vector();
	private final Vector controls = new Vector();

	public void start() {
		lineOut.start();
	}

	/** Gives each output of the instrument a channel, at pan 0.5 and amp 1, with its pan and amp controls. */
	public void addInstrument(InstrumentAdapter instrument) {
		for (int i = 0; i < instrument.getNumOutputs(); i++) {
			SynthMixer channel = new SynthMixer(1, 2);
			channel.connectInput(0, instrument.getOutput(i), 0);
			channel.connectOutput(0, lineOut.input, 0);
			channel.connectOutput(1, lineOut.input, 1);
			channel.start();
			channels.addElement(channel);
			final int number = channels.size() - 1;
			final Scrollbar[] bars = { new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 101),
					new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 101) };
			AdjustmentListener listener = new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					panAmpChange(number, bars[0].getValue() / 100.0, bars[1].getValue() / 100.0);
				}
			};
			bars[0].addAdjustmentListener(listener);
			bars[1].addAdjustmentListener(listener);
			controls.addElement(bars);
			panAmpChange(number, 0.5, 1.0);
		}
	}

	/** Sets a channel's pan (0 left to 1 right) and amp, and shows them on its controls. */
	public void panAmpChange(int channel, double pan, double amp) {
		SynthMixer mixer = (SynthMixer) channels.elementAt(channel);
		mixer.setGain(0, 0, amp * (1 - pan));
		mixer.setGain(0, 1, amp * pan);
		Scrollbar[] bars = (Scrollbar[]) controls.elementAt(channel);
		bars[0].setValue((int) Math.round(pan * 100));
		bars[1].setValue((int) Math.round(amp * 100));
	}

	/** @return a panel with a row per channel: its number, pan and amp */
	public Panel getPanAmpControlPanel() {
		Panel panel = new Panel(new GridLayout(0, 3));
		panel.add(new Label("channel"));
		panel.add(new Label("pan"));
		panel.add(new Label("amp"));
		for (int i = 0; i < controls.size(); i++) {
			panel.add(new Label(String.valueOf(i)));
			panel.add(((Scrollbar[]) controls.elementAt(i))[0]);
			panel.add(((Scrollbar[]) controls.elementAt(i))[1]);
		}
		return panel;
	}
}
