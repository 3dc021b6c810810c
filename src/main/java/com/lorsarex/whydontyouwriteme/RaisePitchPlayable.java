/*
 * Playable that adds 10 to column 1 of every row of the given MusicShape, editing it in place, and
 * returns the start time unchanged.
 */
package com.lorsarex.whydontyouwriteme;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.Playable;

final class RaisePitchPlayable implements Playable {

    public double play(double now, Composable shape) throws InterruptedException {
        MusicShape ms = (MusicShape) shape;
        int i = 0;
        if (WhyDontYouWriteMeShape.loopFlag || i < ms.size()) {
            do {
                // Column 1 is read and written back per row, so each call raises every row by
                // another 10.
                ms.set(ms.get(i, 1) + 10, i, 1);
                i++;
            } while (i < ms.size());
        }
        return now;
    }
    
}
