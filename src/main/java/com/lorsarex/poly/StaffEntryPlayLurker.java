package com.lorsarex.poly;

import com.softsynth.jmsl.MusicJob;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.PlayLurker;
import com.softsynth.jmsl.score.Score;

/**
 * A PlayLurker that records the events played by a MusicShape
 * and enters them on a staff of a Score.
 *
 */
public class StaffEntryPlayLurker implements PlayLurker
{
    // how to handle identifying which instrument to use
    // and at what times to launch transcription events?
    // 
    // Each watched MusicShape is expected to have the same
    // duration, so that as long as their launch times
    // match up, a charted object will be somewhat reliable.
    
    int staffNumber;
    Score score;
    MusicShape notes;
    
    public StaffEntryPlayLurker(Score score, int staffNumber)
    {
        this.staffNumber = staffNumber;
        this.score = score;
        this.notes = new MusicShape(4); // four dimensions per event
    }
    
    public void transcribe()
    {
        score.rewind();
        score.setCurrentStaffNumber(staffNumber);
        for(int i=0; i<notes.size(); i++)
        {
            score.addNote(notes.get(i));
        }
        score.render();
    }
    
    /**
     * 
     * @param clock current <code>MusicTime</code> time
     * @param job the MusicShape being recorded
     * @param position the current position within that shape
     */
    public void notifyPlayLurker(double clock,
            MusicJob job,
            int position)
    {
        score.setCurrentStaffNumber(staffNumber);
        
        double[] snippet = ((MusicShape) job).get(position);
        // the element holds { duration, pitch, amp, sustain }
        
        notes.add(snippet[0], snippet[1], snippet[2], snippet[3]);
        
        // on the first note of staff 0, add a new measure
        if(this.staffNumber == 0 // this is only for the global staff
                && position == 0)
        {
            score.addMeasure();
            score.render();
            
            // tempo is set by hand so it can be altered later
            double currentTempo =
                60/job.getParent().getTimeStretch();
            score.getMeasure(score.size()-1).setTempo(currentTempo);
            score.getMeasure(score.size()-1).setTempoSetByHand(true);
        }
    }
}
