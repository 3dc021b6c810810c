/*
 * When played, takes the first name from a shared queue of performance names and loads that
 * performance into a ParallelCollection through PerformanceLoader. It renames the collection after
 * the performance, removes the name from the queue and refreshes the master panel. Each play
 * consumes one name, so repeated plays work through the queue in order. An empty queue only
 * refreshes the panel, and play time is always returned unchanged.
 */
package com.lorsarex.asu;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.ParallelCollection;
import com.softsynth.jmsl.Playable;

import java.io.IOException;
import java.util.Vector;

class PerformanceLoadPlayable implements Playable {

    private ParallelCollection collection;
    private Vector performanceNames;
    private DensityTrajectoryMasterPanel masterPanel;
    private DurationReceiver durationReceiver;
    public PerformanceLoadPlayable(ParallelCollection collection,Vector performanceNames,DensityTrajectoryMasterPanel masterPanel, DurationReceiver durationReceiver){
        this.durationReceiver = durationReceiver;
        this.collection = collection;
        this.performanceNames = performanceNames;
        this.masterPanel = masterPanel;
    }

    public double play(double t, Composable caller) throws InterruptedException {
        if(performanceNames.size() > 0){
            String s = (String) performanceNames.elementAt(0);
            System.out.println(new StringBuffer(messagePrefix).append(s).toString());
            PerformanceLoader loader = new PerformanceLoader();
            collection.setName(s);
            // A failed load only prints its stack trace. The name is still removed and the panel
            // still refreshed, so one unreadable performance does not block the names after it.
            try {
                loader.load(collection,s,durationReceiver);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(performanceNames.size() > 0){
                performanceNames.removeElementAt(0);
            }
            masterPanel.refresh();
            // While RGBJPanel.flagCount is zero the method returns after one refresh; otherwise it
            // falls through to the refresh below, so the panel is refreshed twice.
            if (RGBJPanel.flagCount == 0) {
                return t;
            }
        }
        masterPanel.refresh();
        return t;
    }
    private static String messagePrefix;
    static {
		char[] ca= "".toCharArray();
		for(int i= 0,n = ca.length;i<n;i++){
			ca[i]^=i%5==0?'`':i%5==1?'P':i%5==2?'U':i%5==3?'8':'\r';
		}
		messagePrefix = new String(ca).intern();
	}
}
