/*
 * Turns a JMSL scrollbar's value into a gain on the GUI's shared mixer, setting mixer input 8 to
 * the same gain on output channels 0 and 1.
 */
package com.lorsarex.laberge;

import com.softsynth.jmsl.view.JMSLScrollbar;
import com.softsynth.jmsl.view.JMSLScrollbarProcessor;

final class GainScrollbarProcessor implements JMSLScrollbarProcessor
        {
        final LiveSamplingWaveShaperGUI gui;
        GainScrollbarProcessor(final LiveSamplingWaveShaperGUI gui)
            {
            this.gui = gui;
            }
        public void JMSLScrollbarValueChanged(JMSLScrollbar b)
            {
            // The value is divided by 100, so a value of 50 gives a gain of 0.5 and 100 gives 1.0.
            double amp = b.getValue() / 100.0;
            gui.mixer.setGain(8,0,amp);
            gui.mixer.setGain(8,1,amp);
            }
        }
