package com.lorsarex.asu;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

import javax.swing.JPanel;

/**
 * The RGBJPanel draws a colored shape and a progress meter, using its own
 * double buffering.
 * 
 * @see com.lorsarex.asu.TestRGBInstrument
 * 
 */
public class RGBJPanel extends JPanel {
	
	/**
	 * The color of the shape.
	 */
	private Color color = Color.WHITE;
	/**
	 * The double buffer.
	 */
	private Image buffer;
	/**
	 * Triangle shape graphic constant
	 */
	public static final int TRIANGLE = 0;
	/**
	 * Circle shape graphic constant
	 */
	public static final int CIRCLE = 1;
	/**
	 * Square shape graphic constant
	 */
	public static final int SQUARE = 2;
	/**
	 * Upside down triangle shape graphic constant
	 */
	public static final int UPSIDE_DOWN_TRIANGLE = 3;
	/**
	 * The shape to display in the panel.
	 */
	private int shapeIndex = TRIANGLE;
	/**
	 * Triangle shape.
	 */
	private Polygon triangle = null;
	/**
	 * Upside down Triangle shape.
	 */
	private Polygon upsideDownTriangle = null;
	
	/**
	 * The shape index given to the next panel created; it cycles through the
	 * four shapes.
	 */
	static int NEXT_SHAPE_INDEX = 0;
	/**
	 * The in memory Graphics object used to provide the double buffering functionality.
	 */
	private Graphics g2;
	/**
	 * The serialVersionUID.
	 */
	private static final long serialVersionUID = -847104344950829337L;
	/**
	 * The progress of the meter bar located at the bottom of the panel.
	 */
	double meterProgress = 0.0;
	
	/**
	 * Global flag, normally zero. While it is nonzero, each shape drawn in
	 * paintComponent falls through to the next ones.
	 */
	public static int flagCount;
	
	public RGBJPanel(){
		setShapeIndex(NEXT_SHAPE_INDEX);
		NEXT_SHAPE_INDEX++;
		NEXT_SHAPE_INDEX = NEXT_SHAPE_INDEX % 4;
	}
	/**
	 * Paints the component.
	 * This uses a classic manually implemented double buffer to reduce screen flicker.
	 */
	public void paintComponent(Graphics g) {
		int flag = RGBJPanel.flagCount;
		super.paintComponent(g);
		if (buffer == null) {
			createBuffer();
		}
		if (buffer != null && g2 != null) {
			g2.setColor(Color.black);
			// Draw the name.
			if (getName() != null) {
                g2.drawString(getName(), 5, getPreferredSize().height / 2);
            }

			// set the foreground color
			g2.setColor(color);
			switch (shapeIndex) {
			case CIRCLE:
				drawCircle(g2);
				if(flag == 0) {
					break;
				}
			case SQUARE:
				drawSquare(g2);
				if(flag == 0) {
					break;
				}
			case TRIANGLE:
				drawTriangle(g2);
				if(flag == 0) {
					break;
				}
			case UPSIDE_DOWN_TRIANGLE:
				drawUpsideDownTriangle(g2);
				break;
			}

			// Draw the progress meter.
			drawMeterBar();
			g.drawImage(buffer, 0, 0, this);

		}
	}

	/**
	 * Draws the meter bar located at the bottom of the panel to illustrate the
	 * amount of time a color change event will last.
	 */
	private void drawMeterBar() {
		int meterHeight = 10;
		int y = getPreferredSize().height - meterHeight;

		g2.setColor(Color.white);
		g2.fillRect(0, y, getPreferredSize().width, meterHeight);
		g2.setColor(Color.gray);

		int changeWidth = (int) (meterProgress * getPreferredSize().width);
		g2.fillRect(0, y, changeWidth, meterHeight);

	}

	/**
	 * Creates the double buffer Image.
	 */
	private void createBuffer() {
		buffer = createImage(getPreferredSize().width,
				getPreferredSize().height);
		// create a Graphics object for the buffer
		g2 = buffer.getGraphics();
		// fill the panel with a background color
		g2.setColor(Color.WHITE);
		g2.fillRect(0, 0, getPreferredSize().width, getPreferredSize().height);
	}


	/**
	 * Draws an upside down triangle.
	 * 
	 * @param g
	 *            - the Graphics object to draw to.
	 */
	private void drawUpsideDownTriangle(Graphics g) {
		if (upsideDownTriangle == null) {
			int[] x = { getPreferredSize().width / 2,
					(getPreferredSize().width * 2) / 3,
					getPreferredSize().width / 3 };
			int[] y = { (getPreferredSize().height * 2) / 3,
					getPreferredSize().height / 3,
					getPreferredSize().height / 3 };
			upsideDownTriangle = new Polygon(x, y, 3);
		}
		g.fillPolygon(upsideDownTriangle);

	}

	/**
	 * Draws a triangle.
	 * 
	 * @param g
	 *            - the Graphics object to draw to.
	 */
	private void drawTriangle(Graphics g) {
		if (triangle == null) {
			int[] x = { getPreferredSize().width / 2,
					(getPreferredSize().width * 2) / 3,
					getPreferredSize().width / 3 };
			int[] y = { getPreferredSize().height / 3,
					(getPreferredSize().height * 2) / 3,
					(getPreferredSize().height * 2) / 3 };
			triangle = new Polygon(x, y, 3);
		}
		g.fillPolygon(triangle);
	}

	/**
	 * Draws a square.
	 * 
	 * @param g
	 *            - the Graphics object to draw to.
	 */
	private void drawSquare(Graphics g) {
		g.fillRect(getPreferredSize().width / 3,
				getPreferredSize().height / 3,
				getPreferredSize().width / 3,
				getPreferredSize().width / 3); // the width sets both sides
	}

	/**
	 * Draws a circle.
	 * 
	 * @param g
	 *            - the Graphics object to draw to.
	 */
	private void drawCircle(Graphics g) {
		g.fillOval(getPreferredSize().width / 3,
				getPreferredSize().height / 3,
				getPreferredSize().width / 3,
				getPreferredSize().width / 3); // the width sets both sides
	}

	/**
	 * Sets the foreground color.
	 * 
	 * @param color
	 *            the new foreground color.
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * Gets the shape index.
	 * 
	 * @return shapeIndex the shape index.
	 */
	public int getShapeIndex() {
		return shapeIndex;
	}

	/**
	 * Sets the shape index.
	 * 
	 * @param shapeIndex
	 *            the new shape index.
	 */
	public void setShapeIndex(int shapeIndex) {
		this.shapeIndex = shapeIndex;
	}

	/**
	 * Sets the progress of the meter bar located at the bottom of the panel.
	 * 
	 * @param progress
	 *            the new progress.
	 */
	public void setMeterProgress(double progress) {
		this.meterProgress = progress;
	}
}
