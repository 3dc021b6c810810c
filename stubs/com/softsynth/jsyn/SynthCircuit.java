// Stand-in for JSyn's SynthCircuit, a synthesis engine's circuit: it keeps its units and ports, and runs them together.
package com.softsynth.jsyn;

import java.util.Vector;

public class SynthCircuit extends SynthObject {
	private final Vector units = new Vector();
	private final Vector ports = new Vector();

	public void add(SynthObject unit) {
		units.addElement(unit);
	}

	public void addPort(SynthPort port) {
		ports.addElement(port);
	}

	public void addPort(SynthPort port, String name) {
		port.setName(name);
		addPort(port);
	}

	public Vector getUnits() {
		return units;
	}

	public Vector getPorts() {
		return ports;
	}

	public void start() {
		super.start();
		for (int i = 0; i < units.size(); i++)
			((SynthObject) units.elementAt(i)).start();
	}

	public void stop() {
		super.stop();
		for (int i = 0; i < units.size(); i++)
			((SynthObject) units.elementAt(i)).stop();
	}
}
