/*
 * Stacks one control panel per child of a parallel collection, in one column, in the collection's
 * order.
 */
package com.lorsarex.laberge;

import com.softsynth.jmsl.ParallelCollection;

import java.awt.GridLayout;
import java.awt.Panel;

/**
 * One LabergeJobControlPanel for each LabergeJob of a collection.
 */
public class LabergeCollectionControlPanel extends Panel
    {
    public LabergeCollectionControlPanel(final ParallelCollection jobs)
        {
        setLayout(new GridLayout(0, 1));
        // Each child is cast to LabergeJob, so every child must be one.
        for (int i = 0; i < jobs.size(); i++)
            add(new LabergeJobControlPanel((LabergeJob) jobs.get(i)));
        }
    }
