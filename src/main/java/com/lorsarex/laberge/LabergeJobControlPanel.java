/*
 * Edits and runs one job. Eight text fields start from the job's current settings. Start copies
 * them and the forever box into the job and launches it at JMSL's current time, and stop finishes
 * it. Stop is disabled until the first start. A playable built with this panel is added to the
 * job's stop playables.
 */
package com.lorsarex.laberge;

import com.softsynth.jmsl.JMSL;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The settings of one LabergeJob, with buttons that start it with them and
 * stop it; start is enabled again when the job ends.
 */
public class LabergeJobControlPanel extends Panel implements ActionListener
    {
    /** Whether a job set to play forever still plays only its density's repeats. */
    static boolean limitRepeats;

    /**
     * Field order follows this array, and it must match the values read in the constructor and the
     * argument order passed to update.
     */
    private static final String[] NAMES =
        { "density", "ratio", "event", "life", "rate low", "rate high", "width low", "width high" };

    final LabergeJob job;
    final TextField[] fields = new TextField[NAMES.length];
    final Checkbox foreverBox = new Checkbox("forever");
    final Button startButton = new Button("start");
    final Button stopButton = new Button("stop");

    public LabergeJobControlPanel(final LabergeJob job)
        {
        this.job = job;
        setLayout(new FlowLayout(FlowLayout.LEFT));
        double[] values = { job.getDensity(), job.getMyhillRatio(), job.getMaxEventTime(), job.getLifeTime(),
            job.getRateLow(), job.getRateHigh(), job.getWidthLow(), job.getWidthHigh() };
        for (int i = 0; i < fields.length; i++)
            {
            add(new Label(NAMES[i]));
            // The float cast shortens the shown text: a double such as 0.7999999999999999 prints
            // as 0.8. The field is 5 columns wide.
            add(fields[i] = new TextField(String.valueOf((float) values[i]), 5));
            }
        foreverBox.setState(job.isPlayForever());
        add(foreverBox);
        add(startButton);
        add(stopButton);
        stopButton.setEnabled(false);
        startButton.addActionListener(this);
        stopButton.addActionListener(this);
        job.addStopPlayable(new ControlPanelEnablePlayable(this));
        }

    private double value(int i)
        {
        // Text that does not parse throws NumberFormatException.
        return Double.parseDouble(fields[i].getText());
        }

    public void actionPerformed(ActionEvent e)
        {
        if (e.getSource() == startButton)
            {
            job.setPlayForever(foreverBox.getState());
            // All eight fields are parsed before update runs, so one bad field skips the update
            // and launch, though setPlayForever has already run.
            job.update(value(0), value(1), value(2), value(3), value(4), value(5), value(6), value(7));
            // The buttons are flipped before the launch.
            startButton.setEnabled(false);
            stopButton.setEnabled(true);
            job.launch(JMSL.now());
            }
        else
            {
            // Any source other than the start button, which here is only the stop button, finishes
            // the job; the buttons are not changed here.
            job.finish();
            }
        }
    }
