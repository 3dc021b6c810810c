/*
 * Callback interface that receives two horizontal positions, firstX and secondX, when a loop
 * changes.
 */
package com.lorsarex.whydontyouwriteme;

public interface LoopChangeListener
{
    void loopChanged(int firstX, int secondX);
}
