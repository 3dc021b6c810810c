/*
 * Builds a live-sampling patch and its window. main gets a LineIn from LabergeJob.startLineIn
 * given the sample grabber and feeds it to a stereo mixer. It has LabergeJob add jobs made from
 * the folder's audio files to a parallel collection, routes the mixer to the line out, then shows
 * the window and launches the grabber. The window stacks the job control panels, a usage display
 * with the line-in gain scrollbar, and the files' waveforms. When the grabber job stops, a
 * playable given the window and panel runs.
 */
package com.lorsarex.laberge;

import com.lorsarex.jsyn.BucketOfAudioFileShorts;
import com.lorsarex.jsyn.PeriodicSampleGrabber;
import com.lorsarex.util.BucketOfShorts;
import com.lorsarex.view.WaveformPanelFromBucketOfShorts;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.ParallelCollection;
import com.softsynth.jmsl.view.JMSLScrollbar;
import com.softsynth.jsyn.LineIn;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthMixer;
import com.softsynth.jsyn.view11x.UsageDisplay;

import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.io.IOException;

import javax.swing.BoxLayout;

/**
 * LabergeJob's four jobs, each started and stopped from its control panel,
 * with a gain for the line input on mixer input 8. Once the line input has
 * been sampled, the window shows the grabbed waveforms too.
 */
public class LiveSamplingWaveShaperGUI extends Frame
    {
    SynthMixer mixer;
    BucketOfShorts sampleGrabber;
    /** The engine's usage and the line input's gain. */
    Panel displayPanel = new Panel();
    /** The waveforms of the audio files. */
    Panel graphPanel;

    LiveSamplingWaveShaperGUI(SynthMixer mixer, BucketOfShorts sampleGrabber, BucketOfShorts files,
        LabergeCollectionControlPanel panel)
        {
        this.mixer = mixer;
        this.sampleGrabber = sampleGrabber;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        displayPanel.add(new UsageDisplay());
        displayPanel.add(new Label("line in gain"));
        // Starts at 0 in a range of 0 to 100; its changes go to a processor given this window.
        JMSLScrollbar gain = new JMSLScrollbar(new GainScrollbarProcessor(this), 0, 0, 100);
        gain.setSize(200, 20);
        displayPanel.add(gain);
        // Drawn once, from the audio files, when the window is built.
        graphPanel = WaveformPanelFromBucketOfShorts.getWaveformPanel(files, 300, 50);
        add(panel);
        add(displayPanel);
        add(graphPanel);
        addWindowListener(new GuiWindowCloseAdapter(this));
        pack();
        }

    public static void main(String args[])
        {
        try
            {
            PeriodicSampleGrabber samplegrabber = new PeriodicSampleGrabber();
            LineIn linein = LabergeJob.startLineIn(samplegrabber);
            SynthMixer s = new SynthMixer(9, 2);
            s.connectInput(8, linein.output, 0);
            // The extension "" takes every readable file; a folder with none throws IOException,
            // caught below before any window exists.
            BucketOfAudioFileShorts shorts = new BucketOfAudioFileShorts(LabergeJob.DRIVE, "");
            ParallelCollection pc = new ParallelCollection();
            LabergeJob.addJobs(pc, shorts, s);

            LineOut lineout = new LineOut();
            s.connectOutput(0, lineout.input, 0);
            s.connectOutput(1, lineout.input, 1);
            // The line out and mixer start before the window appears.
            lineout.start();
            s.start();

            LabergeCollectionControlPanel panel = new LabergeCollectionControlPanel(pc);
            LiveSamplingWaveShaperGUI gui = new LiveSamplingWaveShaperGUI(s, samplegrabber, shorts, panel);
            // Registered before the launch, so it is in place when the grabber's repeats end.
            samplegrabber.getSampleGrabber().addStopPlayable(new GuiRefreshPlayable(gui, panel));
            gui.setVisible(true);
            // Launched last, once the window is visible.
            samplegrabber.launch(JMSL.now());
            }
        catch (IOException e)
            {
            // The error is printed and the synth engine stopped; no window is shown.
            System.out.println(e);
            Synth.stopEngine();
            }
        }
    }
