package com.lorsarex.asu;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicJob;
import com.softsynth.jmsl.ParallelCollection;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Window;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows the things of a performance, each on an RGBJPanel it plays on, and
 * plays the performances named on the command line in turn.
 * 
 * @see com.lorsarex.asu.PerformanceLoadPlayable
 * @see com.lorsarex.asu.MasterPanelPlayable
 */
public class DensityTrajectoryMasterPanel extends JPanel implements DurationReceiver {
	private final ParallelCollection collection;
	private final Vector performanceNames;
	private PerformanceLoadPlayable loader;
	private final Label durationLabel = new Label();

	public DensityTrajectoryMasterPanel(ParallelCollection collection, Vector performanceNames) {
		this.collection = collection;
		this.performanceNames = performanceNames;
		// Two columns, rows added as needed; the duration label always takes the first cell.
		setLayout(new GridLayout(0, 2));
	}

	public void setDuration(double durationSeconds) {
		durationLabel.setText(String.valueOf(durationSeconds));
	}

	/**
	 * Shows one RGBJPanel per thing of the collection, each thing playing on
	 * an RGBInstrument on its panel.
	 */
	public void refresh() {
		// Panels from the previous performance are dropped, so only the current collection's
		// things are shown.
		removeAll();
		add(durationLabel);
		for (int i = 0; i < collection.size(); i++) {
			MusicJob thing = (MusicJob) collection.get(i);
			RGBJPanel panel = new RGBJPanel();
			panel.setName(thing.getName());
			panel.setPreferredSize(new Dimension(200, 200));
			// Each thing's instrument is replaced so that it draws on the panel made for it here.
			thing.setInstrument(new RGBInstrument(panel));
			add(panel);
		}
		// Before the panel is in a window there is nothing to pack, so pack is skipped.
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.pack();
		}
		repaint();
	}

	/**
	 * Called after a performance played: the next one is loaded and shown.
	 */
	static void onPlay(DensityTrajectoryMasterPanel masterPanel) throws InterruptedException {
		// Once the name list is empty, nothing more is loaded.
		if (masterPanel.performanceNames.size() > 0) {
			// The collection is emptied so the loader fills it with the next performance's things
			// alone.
			masterPanel.collection.removeAll();
			masterPanel.loader.play(JMSL.now(), masterPanel.collection);
		}
	}

	/**
	 * Loads, shows and plays the performances named, one after another.
	 */
	public static void main(String[] args) {
		ParallelCollection collection = new ParallelCollection();
		Vector names = new Vector(Arrays.asList(args));
		DensityTrajectoryMasterPanel masterPanel = new DensityTrajectoryMasterPanel(collection, names);
		// The loader must be set before launch, since it is the collection's start playable.
		masterPanel.loader = new PerformanceLoadPlayable(collection, names, masterPanel, masterPanel);
		collection.addStartPlayable(masterPanel.loader);
		collection.addRepeatPlayable(new MasterPanelPlayable(masterPanel));
		// One repeat per name on the command line; with no names, zero repeats.
		collection.setRepeats(args.length);

		Frame frame = new Frame();
		frame.add(masterPanel);
		frame.pack();
		frame.setVisible(true);
		frame.addWindowListener(new DeviceCloseListener());
		collection.launch(JMSL.now());
	}
}
