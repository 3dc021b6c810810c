/*
 * Builds one AWT window for starting and editing guitarbot pieces. It opens MIDI, sends
 * disableFlash, then builds a glisser, a plucker and a damper panel. Each panel is a launcher plus
 * a child manager sharing one endlessly repeating SequentialCollection. Every MusicShape in every
 * child collection is registered in the static shapeEditor, which sits beside the three panels and
 * is what refreshEditor refreshes.
 */
package com.lorsarex.guitarbot;

import com.lorsarex.util.ChildManagerPanel;
import com.lorsarex.util.PauseIfEmptyPlayable;
import com.lorsarex.util.SequentialCollectionLauncherPanel;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicJob;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.SequentialCollection;
import com.softsynth.jmsl.midi.MidiIO_MidiShare;
import com.softsynth.jmsl.view.MusicShapeEditor;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;

/** Launches JMSL collections */
  public class GuitarbotGUI
{

  /**
   * Shared by all three panels. It must exist before any build method runs, or the addMusicShape
   * calls throw NullPointerException.
   */
  static MusicShapeEditor shapeEditor;

  /**  Refreshes the shape editor, if there is one.
   */
  static void refreshEditor(MusicShape ms)
  {
    if (shapeEditor != null)shapeEditor.refresh();
  }

  public GuitarbotGUI()
  {

    Frame f_ = new Frame(labels[2]);

    // The frame has one row with one column per added component: the edit panels first, then the
    // shape editor.
    f_.setLayout(new GridLayout(1, 0));

    f_.addWindowListener(new GuitarbotGUIWindowListener(this));


    // A common value is 0.1, which means the collection advances
    // its scheduler by 1/10th of a second each time the collection plays.
    // Increasing the advance time will reduce the number of interruptions, but will
    // increase the latency.
    JMSL.clock.setAdvance(0.1);


    // Repeat pause is how long to wait between iterations for a collection that repeats.

    MusicJob p = new MusicJob();
    p.setRepeatPause(0.1);

    // The next two lines are the required steps to create a MIDI input/output connection.

    JMSL.midi = MidiIO_MidiShare.instance();
    JMSL.midi.open();

    // This comes only after the MIDI connection is open, the same order GlissInstrument.main uses.
    GuitarbotInstrument.disableFlash();

    // Created before the build calls below, which register shapes into it.
    shapeEditor = new MusicShapeEditor();

    Panel dataEditPanel = new Panel();
    // One column, so the glisser, plucker and damper panels stack top to bottom in the order they
    // are added.
    dataEditPanel.setLayout(new GridLayout(0,1));

    dataEditPanel.add(buildGlisserPanel());

    dataEditPanel.add(buildPluckerPanel());

    dataEditPanel.add(buildDamperPanel());

    f_.add(labels[1],dataEditPanel);

    f_.add(labels[0],shapeEditor.getComponent());

    f_.pack();

    f_.setVisible(true);

  }

  /**
   * Builds eight child collections: two fractal, two converging fractal and four half-cosine. Each
   * element is registered in the editor and each child goes to the ChildManagerPanel. seqc itself
   * gets no children here; it is only handed to both the launcher and the manager.
   */
  public Panel buildGlisserPanel()
  {
    SequentialCollectionLauncherPanel playerPane = new SequentialCollectionLauncherPanel();
    ChildManagerPanel cmgrPane = new ChildManagerPanel();

    SequentialCollection seqc = new SequentialCollection();
    // Integer.MAX_VALUE repeats keeps the sequence going indefinitely, and a PauseIfEmptyPlayable
    // is added as its repeat playable.
    seqc.setRepeats(Integer.MAX_VALUE);
    seqc.addRepeatPlayable(new PauseIfEmptyPlayable());

    for (int k = 0; k < 2; k++)
    {
      FractalGlissCollection cp = new FractalGlissCollection();
      // Each element is cast to MusicShape, so a child holding any other type throws
      // ClassCastException here.
      for (int i=0;i<cp.size();i++)
      {
        shapeEditor.addMusicShape((MusicShape)cp.get(i));
      }
      cmgrPane.addChild(cp);
    }

    for (int k = 0; k < 2; k++)
    {
      ConvergingFractalGlissCollection cp = new ConvergingFractalGlissCollection();
      for (int i = 0; i < cp.size();i++)
      {
        shapeEditor.addMusicShape((MusicShape) cp.get(i));
      }
      cmgrPane.addChild(cp);
    }

    for (int k = 0; k < 4; k++)
    {
      HalfCosineGlissCollection cp = new HalfCosineGlissCollection();
      for (int i = 0; i < cp.size();i++)
      {
        shapeEditor.addMusicShape((MusicShape) cp.get(i));
      }
      cmgrPane.addChild(cp);
    }

    playerPane.setComposable(seqc);

    cmgrPane.setMusicJob(seqc);

    Panel glisserPanel = new Panel();

    glisserPanel.setLayout(new GridLayout(1, 0));

    glisserPanel.add(labels[1],cmgrPane);

    glisserPanel.add(labels[0],playerPane);

    return glisserPanel;
  }

  /**
   * Same structure as the glisser panel, with eight plucker children: two poly-ratio, two
   * trajectory and four polyrhythmic.
   */
  public Panel buildPluckerPanel()
  {
    SequentialCollectionLauncherPanel playerPane = new SequentialCollectionLauncherPanel();

    ChildManagerPanel cmgrPane = new ChildManagerPanel();

    SequentialCollection seqc = new SequentialCollection();
    seqc.setRepeats(Integer.MAX_VALUE);
    seqc.addRepeatPlayable(new PauseIfEmptyPlayable());

    for (int k = 0; k < 2; k++)
    {
      PolyRatioPluckerCollection cp = new PolyRatioPluckerCollection();
      for (int i = 0; i < cp.size();i++)
      {
        shapeEditor.addMusicShape((MusicShape) cp.get(i));
      }
      cmgrPane.addChild(cp);
    }

    for (int k = 0; k < 2; k++)
    {
      TrajectoryPluckerCollection cp = new TrajectoryPluckerCollection();
      for (int i = 0; i < cp.size();i++)
      {
        shapeEditor.addMusicShape((MusicShape) cp.get(i));
      }
      cmgrPane.addChild(cp);
    }

    for (int k = 0; k < 4; k++)
    {
      PolyrhythmicPluckerCollection cp = new PolyrhythmicPluckerCollection();
      for (int i = 0; i < cp.size();i++)
      {
        shapeEditor.addMusicShape((MusicShape) cp.get(i));
      }
      cmgrPane.addChild(cp);
    }

    playerPane.setComposable(seqc);

    cmgrPane.setMusicJob(seqc);

    Panel pluckrPanel = new Panel();

    pluckrPanel.setLayout(new GridLayout(1, 0));

    pluckrPanel.add(labels[1],cmgrPane);

    pluckrPanel.add(labels[0],playerPane);

    return pluckrPanel;
  }

  /**
   * Same repeat setup, with eight children: four accelerating and four polyrhythmic damper
   * collections.
   */
  public Panel buildDamperPanel()
  {
    SequentialCollectionLauncherPanel playerPane = new SequentialCollectionLauncherPanel();
    ChildManagerPanel cmgrPane = new ChildManagerPanel();

    SequentialCollection seqc = new SequentialCollection();
    seqc.setRepeats(Integer.MAX_VALUE);
    seqc.addRepeatPlayable(new PauseIfEmptyPlayable());

    for (int k = 0; k < 4; k++)
    {
      AcceleratingDamperCollection cp = new AcceleratingDamperCollection();
      for (int i = 0; i < cp.size();i++)
      {
        shapeEditor.addMusicShape((MusicShape) cp.get(i));
      }
      cmgrPane.addChild(cp);
    }

    for (int k = 0; k < 4; k++)
    {
      PolyrhythmicDamperCollection cp = new PolyrhythmicDamperCollection();
      for (int i = 0; i < cp.size();i++)
      {
        shapeEditor.addMusicShape((MusicShape) cp.get(i));
      }
      cmgrPane.addChild(cp);
    }

    playerPane.setComposable(seqc);

    cmgrPane.setMusicJob(seqc);

    Panel damprPanel = new Panel();

    damprPanel.setLayout(new GridLayout(1, 0));

    damprPanel.add(labels[1],cmgrPane);

    damprPanel.add(labels[0],playerPane);

    return damprPanel;
  }

  public static void main(String args[])
  {
    new GuitarbotGUI();
  }

  private static final String labels[] = {"",
                                            "",
                                            "",

                                            };
  /**
   * Only labels[1] is written here. d ends at 4 with no other writes, so labels[0] and labels[2]
   * keep their initializer values. labels[2] titles the frame, and labels[0] and labels[1] are the
   * names passed with each add.
   */
  static
  {
    int d = 0;
    d++;

    labels[d] = "".intern();
    d++;

    d++;

    d++;

  }

}
