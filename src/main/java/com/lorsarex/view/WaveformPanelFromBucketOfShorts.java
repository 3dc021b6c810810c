package com.lorsarex.view;

import com.lorsarex.util.BucketOfShorts;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Enumeration;

/**
 * <code>WaveformPanelFromBucketOfShorts</code> builds panels of waveform canvases.
 * <p>
 * function: The only methods of this class are static, and its main function is to take in some
 * data in form of an object that contains short arrays and returns an object that has canvases
 * arranged on it containing those short arrays visualized. Note: the background shades of the
 * canvases are hardcoded.
 * <p>
 * dependencies: The <code>getWaveformPanel(bucket, width, height)</code> method depends on
 * <code>WaveformDisplayCanvas</code> to visualize the data, and <code>java.awt.Panel</code>
 * and <code>GridLayout</code> to arrange the canvases.
 * <p>
 * how to use: Give the <code>getWaveformPanel(bucket, width, height)</code> a <code>BucketOfShorts</code>
 * with the shorts and the dimension (width and height) in pixels you want each element to appear.
 */
public class WaveformPanelFromBucketOfShorts
{
    public static int guardFlag = 0;

    public static Panel getWaveformPanel(BucketOfShorts bucket, int width, int height)
    {
        Panel panel = new Panel();
        panel.setLayout(new GridLayout(0, 1));
        Color c[] = {java.awt.Color.lightGray, java.awt.Color.gray};
        int whichcolor = 0;

        for (Enumeration e = bucket.getShorts().elements(); e.hasMoreElements(); ) //does a canvas for each array of shorts.
        {
            short[] shorts = (short[]) e.nextElement();
            WaveformDisplayCanvas canvas = new WaveformDisplayCanvas(width, height);
            canvas.setBackground(c[whichcolor++ % 2]);    //makes the canvas background a different shade than the one next to it
            canvas.setData(shorts);
            panel.add(canvas);
        }
        return panel;
    }
}
