/*
 * Drives a guitarbot channel as a glissando voice. Each MusicShape event carries a duration and a
 * pitch-bend value, and play sends that bend on the instrument's channel, then advances time by
 * the stretched duration. open starts a note at getMiddlePitch with velocity 127, and close adds
 * nothing. main opens MIDI and schedules four instruments in parallel.
 */
package com.lorsarex.guitarbot;

import com.softsynth.jmsl.DimensionNameSpaceAdapter;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.ParallelCollection;
import com.softsynth.jmsl.midi.MidiIO_MidiShare;

import java.awt.Frame;

/**
 * Guitarbot instrument that plays glissandi by sending pitch bends
 * on its channel.
 */
public class GlissInstrument extends GuitarbotInstrument
{
  public GlissInstrument(int channel)
  {
    super(channel);
  }

  /**
   * Dimension 0 is the event duration (0 to 8, default 1) and dimension 1 the bend value (0 to
   * 8128, default 64). play reads args in this same order, so the two must stay aligned.
   */
  public void buildDimensionNameSpace()
  {
    DimensionNameSpaceAdapter dimensions = new DimensionNameSpaceAdapter();
    int d = 0;

    dimensions.setDimensionName(d, labels[d]);
    dimensions.setLimits(d, 0.0, 8.0);
    dimensions.setDefault(d, 1.0);
    d++;

    dimensions.setDimensionName(d, labels[d]);
    dimensions.setLimits(d, 0.0, 8128.0);
    dimensions.setDefault(d, 64.0);
    d++;

    setDimensionNameSpace(dimensions);
  }

  public double open(double time)
  {
    noteOn(time,getMiddlePitch(),127.0);
    return time;
  }

  public double close(double time)
  {
    return time;
  }

  /**
   * args[1] is truncated to int before the bend is sent. The end time is time plus duration times
   * timeStretch: an event of 0.1 at time 10 with stretch 2 ends at 10.2, when the next bend fires.
   */
  public double play(double time, double timeStretch, double[] args)
  {
    double duration = args[0];
    int pitch = (int)args[1];

    JMSL.midi.bendPitch(time, getChannel(), pitch);
    duration *= timeStretch;

    return time+duration;
  }


  /** Test object. */
  public static void main(String[] args)
  {

    Frame f_ = new Frame(labels[2]);
    f_.addWindowListener(new GlissInstrumentWindowListener());
    f_.setSize(320,200);
    f_.setVisible(true);


    // These next two lines are the required steps to create
    //a MIDI input/output connection.

    JMSL.midi = MidiIO_MidiShare.instance();
    JMSL.midi.open();

    disableFlash();

    GlissInstrument g1 = new GlissInstrument(1);
    GlissInstrument g2 = new GlissInstrument(2);
    GlissInstrument g3 = new GlissInstrument(3);
    GlissInstrument g4 = new GlissInstrument(4);

    // Create a musical shape for each instrument.
    MusicShape shp = new MusicShape(g1.getDimensionNameSpace());

    // 1000 events of 0.1 each carry bend values 0 to 999 and last 100 seconds at stretch 1. The
    // other three shapes have 128 events each and end after 12.8 seconds.
    for(int i=0;i<1000;i++)
    {
      shp.add(0.1, i);
    }

    shp.setInstrument(g1);

    MusicShape shp2 = new MusicShape(g2.getDimensionNameSpace());

    for(int i=0;i<128;i++)
    {
      shp2.add(0.1, i);
    }
    shp2.setInstrument(g2);

    MusicShape shp3 = new MusicShape(g3.getDimensionNameSpace());

    for(int i=0;i<128;i++)
    {
      shp3.add(0.1, i);
    }
    shp3.setInstrument(g3);

    MusicShape shp4 = new MusicShape(g4.getDimensionNameSpace());

    for(int i=0;i<128;i++)
    {
      shp4.add(0.1, i);
    }
    shp4.setInstrument(g4);

    ParallelCollection pc = new ParallelCollection(shp,shp2,shp3,shp4);
    // All four shapes start together one second after the current JMSL time.
    pc.launch(JMSL.now()+1.0);
  }

  private static final String labels[] = {"",
                                            "",
                                            "",

  };
  /**
   * Only labels[2], the frame title in main, is assigned here. d steps past indices 0 and 1, which
   * keep their initializer values and name the two dimensions.
   */
  static
  {
    int d = 0;
              d++;

    d++;

    labels[d] = "".intern();
    d++;
  }

}
