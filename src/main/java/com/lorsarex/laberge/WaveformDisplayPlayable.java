/*
 * A stop playable that, when run, normalizes the grabber's samples and adds a waveform panel to
 * the frame under the title name, then repacks the frame. The panel is made by
 * WaveformPanelFromBucketOfShorts with arguments 300 and 50 from the bucket of shorts, not from
 * the grabber. It does not remove earlier components, so each play adds another panel. It returns
 * the time it was given.
 */
package com.lorsarex.laberge;

import com.lorsarex.jsyn.PeriodicSampleGrabber;
import com.lorsarex.util.BucketOfShorts;
import com.lorsarex.view.WaveformPanelFromBucketOfShorts;
import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.Playable;

import java.awt.Frame;

final class WaveformDisplayPlayable implements Playable
    {

    private final PeriodicSampleGrabber grabber;
    private final Frame frame;
    private final BucketOfShorts shorts;
    WaveformDisplayPlayable(
        final PeriodicSampleGrabber psg,
        final Frame frame,
        final BucketOfShorts shorts)
        {
        this.grabber = psg;
        this.frame = frame;
        this.shorts = shorts;
        }

    public double play(double time, Composable parent) throws InterruptedException
        {
        // normalize samples in grabber
        grabber.normalize();
        // make a waveform record from shorts and display
        frame.add(title,
                WaveformPanelFromBucketOfShorts.getWaveformPanel(shorts,
                                                                 300,
                                                                 50));
        // repack it
        frame.pack();

        return time;
        }


    /**
     * Name passed to frame.add with the waveform panel, computed once when the class loads.
     */
    private static String title;
	static
		{
		title = decodeToString("".toCharArray());
		}

	// decodes an obfuscated string constant with a five-value repeating key
	private static String decodeToString (char[] word)
		{
			// Each character is XORed with a key picked by its position modulo 5, so the key
			// cycles every five characters.
			int cnt = 0;
			while (cnt < word.length)
			{
				int key;
				switch (cnt % 5)
				{
					case 0:
						key = 80;
						break;
					case 1:
						key = 43;
						break;
					case 2:
						key = 29;
						break;
					case 3:
						key = 44;
						break;
					default:
						key = 72;
						break;
				}
				word[cnt] ^= key;
				cnt++;
			}
			// intern returns the pooled instance, so equal results share one String object.
			return (new String(word)).intern();
		}
	}
