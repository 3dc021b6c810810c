/*
 * Draws an array of 16-bit samples as vertical lines from the canvas's horizontal center into an
 * offscreen image, which paint copies to the screen. paint builds the image on its first call
 * through getOffscreenGraphics and buildImage, and later paints reuse it. Data set after that is
 * not drawn unless buffer or offscreenGraphics is set back to null. If the samples fit the width,
 * each sample gets its own column; otherwise each group of samples becomes one column showing the
 * group's largest-magnitude value.
 */
package com.lorsarex.view;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;

/**
 * WaveformDisplayCanvas draws waveforms on a canvas.
 */
public class WaveformDisplayCanvas extends Canvas
{
    /**
     * When this is null, buildImage draws the label instead of a waveform.
     */
    private short[] samples;

    Image buffer;
    Graphics offscreenGraphics;
    protected int width;
    protected int height;
    private static String label;

    // Decodes the label drawn when there is no data
    static
    {
        char[] w = "".toCharArray();
        int index = 0;

        while (index < w.length)
        {
            char c = w[index];
            switch (index % 5)
            {
                case 0:
                    c = (char) (c ^ 82);
                    break;
                case 1:
                    c = (char) (c ^ 67);
                    break;
                case 2:
                    c = (char) (c ^ 65);
                    break;
                case 3:
                    c = (char) (c ^ 102);
                    break;
                default:
                    c = (char) (c ^ 51);
                    break;
            }
            w[index] = c;
            ++index;
        }
        label = new String(w).intern();
    }

    public WaveformDisplayCanvas(int w, int h)
    {
        width = w;
        height = h;
        setSize(width, height);
        WaveformClickListener clickListener = new WaveformClickListener(this);
        WaveformMotionListener motionListener = new WaveformMotionListener(this);

        addMouseListener(clickListener);
        addMouseMotionListener(motionListener);
    }

    /**
     * Skips the background fill that Component.update does before calling paint.
     */
    public void update(Graphics g)
    {
        paint(g);
    }

    /**
     * The image uses the size passed to the constructor, not the current component size. One
     * Graphics for it is kept and reused by buildImage.
     */
    public Graphics getOffscreenGraphics()
    {
        if (buffer == null)
        {
            buffer = createImage(width, height);
        }
        if (offscreenGraphics == null)
        {
            offscreenGraphics = buffer.getGraphics();
        }
        return offscreenGraphics;
    }

    /**
     * offscreenGraphics must already be set, which paint ensures before calling this.
     */
    protected void buildImage()
    {
        if (samples == null)
        {
            offscreenGraphics.drawString(label, 10, 10);
            return;
        }
        // The full 16-bit span fills the height. With height 50, a sample of 32767 is negated to
        // -32767, scaled to about -24.9996, truncated to -24 and offset by 25, giving y=1 near the
        // top.
        double gainFactor = getHeight() / 65535.0D;
        if (getWidth() >= samples.length)
        {
            int i = 0;
            while (i < samples.length)
            {
                int x = i;
                int y1 = getHeight() / 2;
                int y2 = (int) (((short) (-samples[i])) * gainFactor) + (getHeight() / 2);
                offscreenGraphics.drawLine(x, y1, x, y2);
                ++i;
            }
        }
        else
        {
            // One line per pixel, using the largest-magnitude sample of each group
            int samplesPerPixel = samples.length / getWidth();
            short maxSample = 0;
            int x = 0;
            int y1 = getHeight() / 2;
            int y2 = 0;
            int i = 0;
            while (i < samples.length)
            {
                if (Math.abs(samples[i]) > Math.abs(maxSample))
                {
                    maxSample = samples[i];
                }
                // A column is drawn after every samplesPerPixel samples and for a final partial
                // group. For example, 1200 samples at width 400 gives groups of 3 and columns 0 to
                // 399.
                if ((i + 1) % samplesPerPixel == 0 || i + 1 == samples.length)
                {
                    y2 = (int) (((short) (-maxSample)) * gainFactor) + (getHeight() / 2);
                    offscreenGraphics.drawLine(x, y1, x, y2);
                    maxSample = 0;
                    x++;
                }
                i++;
            }
        }
    }

    public void paint(Graphics g)
    {
        if (buffer == null || offscreenGraphics == null)
        {
            getOffscreenGraphics();
            buildImage();
        }
        g.drawImage(buffer, 0, 0, this);
    }

    public static void main(String args[])
    {
        short[] data = new short[22050];

        // Integer division gives 2, so the test ramp rises from -32768 to 11330 over the 22050
        // samples.
        int increment = 65535 / data.length;

        for (int i = 0; i < data.length; ++i)
        {
            data[i] = (short) (i * increment - 32768);
        }
        Frame frame = new Frame();

        WaveformDisplayCanvas canvas = new WaveformDisplayCanvas(900, 50);
        canvas.setData(data);
        frame.setLayout(new BorderLayout());
        frame.add(canvas);
        frame.pack();
        frame.setVisible(true);
        frame.addWindowListener(new WaveformWindowCloser());
    }

    public short[] getData()
    {
        return samples;
    }

    public void setData(short[] samples)
    {
        this.samples = samples;
    }
}
