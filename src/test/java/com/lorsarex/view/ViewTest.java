/*
 * Checks three views: the mouse motion panel, the waveform canvas and the waveform panel built
 * from a bucket. For each main it finds the visible frame it opened and disposes of it at the end.
 * The long-waveform test draws into a plain image to read back the pixels.
 */
package com.lorsarex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorsarex.util.BucketOfShorts;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

public class ViewTest {
	/**
	 * Returns the first visible frame whose first component is of the given type, or null.
	 */
	private static Frame shown(Class type) {
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getComponentCount() > 0 && type.isInstance(f.getComponent(0)))
				return f;
		return null;
	}

	@Test
	public void pressOnMouseMotionPanelDrawsBlackDot() throws Exception {
		MouseMotionPanel.main(new String[0]);
		Frame frame = shown(MouseMotionPanel.class);
		try {
			MouseMotionPanel panel = (MouseMotionPanel) frame.getComponent(0);
			assertEquals(200, panel.canvas.getWidth());
			long end = System.currentTimeMillis() + 5000;
			// Waits up to 5 s for the panel to create its drawing buffer.
			while (panel.buffer == null && System.currentTimeMillis() < end)
				Thread.sleep(50);
			// A press at (50, 60) leaves a black dot that covers (51, 61). (10, 10) keeps the
			// yellow background.
			panel.mousePressed(new MouseEvent(panel.canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 50, 60, 1, false));
			BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
			image.getGraphics().drawImage(panel.buffer, 0, 0, null);
			assertEquals(Color.yellow.getRGB(), image.getRGB(10, 10));
			assertEquals(Color.black.getRGB(), image.getRGB(51, 61));
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void waveformDisplayCanvasShowsRamp() throws Exception {
		WaveformDisplayCanvas.main(new String[0]);
		Frame frame = shown(WaveformDisplayCanvas.class);
		try {
			WaveformDisplayCanvas canvas = (WaveformDisplayCanvas) frame.getComponent(0);
			assertEquals(900, canvas.getWidth());
			assertEquals(50, canvas.getHeight());
			short[] data = canvas.getData();
			// The demo data is a ramp that starts at -32768 and rises at every step.
			assertEquals(-32768, data[0]);
			for (int i = 1; i < data.length; i++)
				assertTrue(data[i] > data[i - 1]);
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void longWaveformDrawsEachGroupsPeakUprightUpToTheLastGroup() {
		// Two columns for four samples, so each column draws the peak of a group of two.
		WaveformDisplayCanvas canvas = new WaveformDisplayCanvas(2, 100);
		canvas.setData(new short[] { 16000, 0, 0, -16000 });
		BufferedImage image = new BufferedImage(2, 100, BufferedImage.TYPE_INT_RGB);
		// A new RGB image is all black, and drawing uses the white set here. Column 0's +16000
		// reaches row 30, above the middle, and column 1's -16000 reaches row 70.
		canvas.offscreenGraphics = image.getGraphics();
		canvas.offscreenGraphics.setColor(Color.white);
		canvas.buildImage();
		assertEquals(Color.white.getRGB(), image.getRGB(0, 30));
		assertEquals(Color.black.getRGB(), image.getRGB(0, 70));
		assertEquals(Color.white.getRGB(), image.getRGB(1, 70));
		assertEquals(Color.black.getRGB(), image.getRGB(1, 30));
	}

	@Test
	public void waveformPanelHasOneCanvasPerArray() {
		final Vector shorts = new Vector();
		for (int i = 0; i < 3; i++)
			shorts.addElement(new short[] { (short) i, 1, 2 });
		// The bucket hands out the vector itself. The panel gets one canvas per array with the
		// same array, width 300 and backgrounds alternating light gray and gray.
		Panel panel = WaveformPanelFromBucketOfShorts.getWaveformPanel(new BucketOfShorts() {
			public Vector getShorts() {
				return shorts;
			}
		}, 300, 50);
		assertEquals(3, panel.getComponentCount());
		for (int i = 0; i < 3; i++) {
			WaveformDisplayCanvas canvas = (WaveformDisplayCanvas) panel.getComponent(i);
			assertSame(shorts.elementAt(i), canvas.getData());
			assertEquals(300, canvas.getWidth());
			assertEquals(i % 2 == 0 ? Color.lightGray : Color.gray, canvas.getBackground());
		}
	}
}
