/*
 * Rebuilds the GUI's contents each time it is played. It normalizes the grabbed samples, removes
 * every component, and then re-adds four things: the control panel, a fresh waveform panel made
 * from the grabber's samples, the display panel and the graph panel. Each is added under a name
 * from labels, and the window is then repacked. It returns the time it was given, so scheduling is
 * not shifted.
 */
package com.lorsarex.laberge;

import com.lorsarex.jsyn.PeriodicSampleGrabber;
import com.lorsarex.view.WaveformPanelFromBucketOfShorts;
import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.Playable;

final class GuiRefreshPlayable implements Playable
            {
            final LiveSamplingWaveShaperGUI gui;
            private final LabergeCollectionControlPanel panel;
            GuiRefreshPlayable(final LiveSamplingWaveShaperGUI gui,
                               final LabergeCollectionControlPanel panel)
                {
                this.gui = gui;
                this.panel = panel;
                }
            public double play(double time, Composable parent) throws InterruptedException
                {
                // normalize samples in grabber
                ((PeriodicSampleGrabber)gui.sampleGrabber).normalize();
                // remove all components from frame
                gui.removeAll();
                // add back panel
                gui.add(labels[0],panel);
                // make a waveform record from shorts and display
                gui.add(labels[1], WaveformPanelFromBucketOfShorts.getWaveformPanel(gui.sampleGrabber,300,50));
                // The display panel goes in under labels[3] before the graph panel under
                // labels[2]; each component is placed by the name it is added with.
                gui.add(labels[3], gui.displayPanel);
                gui.add(labels[2], gui.graphPanel);
                // repack it
                gui.pack();

                return time;
                }




				/**
				 * The four names passed to gui.add with each component, computed once when the
				 * class loads.
				 */
				private static String[] labels;

				static
					{
					labels = new String[4];

					labels[0] = decodeToString("".toCharArray());
					labels[1] = decodeToString("".toCharArray());
					labels[2] = decodeToString("".toCharArray());
					labels[3] = decodeToString("".toCharArray());
					}

				// decodes an obfuscated string constant with a five-value repeating key
				private static String decodeToString (char[] word)
					{
						// Each character is XORed with a key chosen by its position modulo 5, so
						// the key cycles every five characters; for example, position 6 uses the
						// same key as position 1.
						int cnt = 0;
						while (cnt < word.length)
						{
							int key;
							switch (cnt % 5)
							{
								case 0:
									key = 25;
									break;
								case 1:
									key = 50;
									break;
								case 2:
									key = 27;
									break;
								case 3:
									key = 71;
									break;
								default:
									key = 119;
									break;
							}
							word[cnt] ^= key;
							cnt++;
						}
						// intern returns the pooled instance, so equal results share one String
						// object.
						return (new String(word)).intern();
					}
            }
