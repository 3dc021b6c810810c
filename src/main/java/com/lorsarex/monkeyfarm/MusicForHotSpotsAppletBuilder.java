package com.lorsarex.monkeyfarm;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jmsl.midi.MidiListener;
import com.softsynth.jmsl.view.JMSLScrollbar;
import com.softsynth.jmsl.view.JMSLScrollbarProcessor;
import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.LineIn;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.view11x.UsageDisplay;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MusicForHotSpotsAppletBuilder implements NoteOnNoteOff, MidiListener, JMSLScrollbarProcessor, ItemListener
{
  JMSLScrollbar scrollbar;
  LineIn lineIn;
  InstrumentControllerPanel instrumentPanelOne, instrumentPanelTwo, instrumentPanelThree, instrumentPanelFour;
  InstrumentControllerPanelOnOffButton onOffButtonOne, onOffButtonTwo,
                                       onOffButtonThree, onOffButtonFour;
  InstrumentList instrumentList;
  RandomPanningSynthMixer panningMixer;
  LineOut lineOut;
  AddUnit addUnit;
  Checkbox mixCheckbox;
  Applet applet;

  // This is the list of instruments.
  public static final String [] insListNames = { decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")) };
  private static String [] strings = {decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")),
      decodeXorString(toCharArrayXor("")) };

  public MusicForHotSpotsAppletBuilder(Applet a)
  {
    super();
    applet = a;
  }

  private void buildInterface()
  {
    applet.setLayout(new GridLayout(0, 1));

    // Here we create the panning mixer, the instrument list
    // and four new InstrumentControllerPanels that share the list.

	panningMixer = new RandomPanningSynthMixer( 5 );
	instrumentList = new InstrumentList();
	instrumentList.load( insListNames );

    instrumentPanelOne = new InstrumentControllerPanel( 100, instrumentList );
    instrumentPanelTwo = new InstrumentControllerPanel( 100, instrumentList );
    instrumentPanelThree = new InstrumentControllerPanel( 100, instrumentList );
    instrumentPanelFour = new InstrumentControllerPanel( 100, instrumentList );

    // Here we create new InstrumentControllerPanelOnOffButtons.
    // Each button takes its panel, a label and the panel number (0 to 3).
    onOffButtonOne = new InstrumentControllerPanelOnOffButton( this, instrumentPanelOne, strings[4], 0 );
    onOffButtonTwo = new InstrumentControllerPanelOnOffButton( this, instrumentPanelTwo, strings[3], 1 );
    onOffButtonThree = new InstrumentControllerPanelOnOffButton( this, instrumentPanelThree, strings[2], 2 );
    onOffButtonFour = new InstrumentControllerPanelOnOffButton( this, instrumentPanelFour, strings[5], 3 );

    // Now we add the on off buttons to the InstrumentControllerPanels
    instrumentPanelOne.add( onOffButtonOne );
    instrumentPanelTwo.add( onOffButtonTwo );
    instrumentPanelThree.add( onOffButtonThree );
    instrumentPanelFour.add( onOffButtonFour );


    // We create a new grid panel to hold all four InstrumentControllerPanels
    Panel grid = new Panel();
    grid.setLayout( new GridLayout(0,1, 10, 10) );
    // Here we add all four InstrumentControllerPanels to the panel
    grid.add( instrumentPanelOne );
    grid.add( instrumentPanelTwo );
    grid.add( instrumentPanelThree );
    grid.add( instrumentPanelFour );
    applet.add( strings[6], grid );

    // Here we create the bottom panel which includes the UsageDisplay
    // and a checkbox button.
    Panel panel = new Panel();
    panel.setLayout( new FlowLayout() );
    panel.setBackground( new Color(230, 230, 230) );

    Panel smallPanel = new Panel();
    smallPanel.setLayout( new GridLayout(0, 1) );
    smallPanel.add( strings[7], new UsageDisplay());
    // This checkbox switches the output routing, see routeOutput().
    smallPanel.add( strings[6], mixCheckbox = new Checkbox(strings[1], false ));
    mixCheckbox.addItemListener( this );

    panel.add(smallPanel);
    // Create a new panel to hold the scroll bar
    Panel scrollPanel = new Panel();
    scrollPanel.setLayout( new GridLayout(0, 1) );
    // The scroll bar will change the gain of the mixer
	scrollbar = new JMSLScrollbar();
    scrollbar = new JMSLScrollbar( this, 50, 0, 100 );
    scrollbar.setSize( 200, 50 );
    scrollbar.setPageIncrement( 10 );
    scrollbar.setLineIncrement( 1 );
    scrollPanel.add( strings[7], scrollbar );
    scrollPanel.add( strings[6], new Label( strings[0], Label.CENTER) );

    // Now we add the scroll bar panel to the bottom panel
    panel.add( scrollPanel );
    // And finally we add the bottom panel to the applet
    applet.add( strings[7], panel );

    // Create the Line Input
    lineIn = new LineIn();

    // Create the Line Output
    lineOut = new LineOut();

    // Create an Add Unit, it's only used when the output
    // is mixed across left and right speakers.
    // Otherwise each output is routed directly to a single channel
    addUnit = new AddUnit();
  }

  public void startApplet()
  {
      System.out.println( strings[12] );
      startSynthEngine();
      buildInterface();
      startSignalChain();
  }

  public void stop( )
  {
      System.out.println( strings[11] );
	MonkeyFarmFrequencyDetector.term();
    Synth.stopEngine();
  }

  private void startSignalChain( )
  {
    MonkeyFarmFrequencyDetector.init();
    MonkeyFarmFrequencyDetector.start();
	// Start the Random Panning Mixer;
	panningMixer.start();
    // Start the Line Input
    lineIn.start();
    // Start the Line Output
    lineOut.start();

     // Connect the Line Input to the Frequency Detector
	lineIn.output.connect( MonkeyFarmFrequencyDetector.getInput() );

    panningMixer.connectInput( 4, lineIn.output, 0 );
    panningMixer.setPanFrequency( 4, 0.0 );
    panningMixer.setPanWidth( 4, 0.0 );
    // Route the mixer outputs directly to the left and right speakers.
    routeOutput( false );
  }

  private void startSynthEngine()
  {
    double sampleRate = 44100.0;
    Synth.startEngine(32,sampleRate);

    // Start a new synthclock for JMSL
    JMSL.clock = new SynthClock();
    // Set the advance aka latency to 0.1 seconds
    JMSL.clock.setAdvance(0.1);
    // Randomize JMSL's random number generator
    JMSLRandom.randomize();
  }

  // turns on and off the adding of the left and right
  // channels for the output of the random panning synth mixer
  // and the input
  void routeOutput(boolean mix)
  {
    if( mix)
    {
        // Sum the left and right outputs of the mixer in addUnit
        // and send the sum to both speakers.
        addUnit.start();
        panningMixer.getOutput(0).connect( 0, addUnit.inputA, 0 );
        panningMixer.getOutput(1).connect( 0, addUnit.inputB, 0 );
        // Here we connect the output of addUnit to both line out channels
        addUnit.output.connect( 0, lineOut.input, 0 );
        addUnit.output.connect( 0, lineOut.input, 1 );
    }
    else
    {
        // Turning off addUnit
        addUnit.stop();
        panningMixer.getOutput(0).connect( 0, lineOut.input, 0 );
        panningMixer.getOutput(1).connect( 0, lineOut.input, 1 );
    }

  }

  public void itemStateChanged( ItemEvent ie )
  {
    if( ie.getSource() == mixCheckbox )
    {
        routeOutput( mixCheckbox.getState() );
        System.out.println( new StringBuffer(strings[8]).append(mixCheckbox.getState()).toString() );
    }
  }

  public void JMSLScrollbarValueChanged( JMSLScrollbar sb )
  {
        double gain = sb.getValue() / 100.0;
		panningMixer.setGain( 4, gain );
  }

    public RandomPanningSynthMixer getMixer()
    {
        return panningMixer;
    }

  public void noteOn( int pitch, int velocity, InstrumentControllerPanel controller, int panningMixerIndex )
  {
    try
    {
        if( velocity != 0 )
        {
            // The pan frequency follows the velocity,
            // up to 10 Hz at velocity 127.
            panningMixer.setPanFrequency( panningMixerIndex, velocity / 127.0 * 10.0 );
            if( controller.instrumentChanged() )
            {
                controller.closeInstrument();

                System.out.println( strings[13] );

                MonkeyFarmInstrument instrument = controller.getInstrumentMaker().getInstrument();
                // Connect new instrument
                controller.setInstrument( instrument );
                panningMixer.connectInput( panningMixerIndex, instrument.getOutput(), 0 );

                if( instrument.getInput() != null )
                {
                    lineIn.output.connect( 0, instrument.getInput(), 0 );
                }

                // Open the new instrument
                controller.openInstrument();

            }

            controller.onInstrument();
        }
        else
        {
          controller.offInstrument();
        }

    } catch (Exception e)
    {
      System.out.println( new StringBuffer(strings[14]).append(e).toString() );
    }
  }

	/** Called when a Note On event is detected. */
	public void handleNoteOn(double time, int channel, int key, int velocity)
  	{
		// The pitch class of the key selects the panel:
		// C (key % 12 == 0) plays panel one,
		// D (key % 12 == 2) plays panel two,
		// E (key % 12 == 4) plays panel three,
		// F (key % 12 == 5) plays panel four.
		switch( key % 12 )
		{
			case 0:
				noteOn( key, velocity, instrumentPanelOne, 0 );
			break;
			case 2:
				noteOn( key, velocity, instrumentPanelTwo, 1 );
			break;
			case 4:
				noteOn( key, velocity, instrumentPanelThree, 2 );
			break;
			case 5:
				noteOn( key, velocity, instrumentPanelFour, 3 );
			break;
			default:
  				System.out.println( new StringBuffer(strings[9]).append(key).append(strings[10]).toString() );
		}
    }
	/** Called when a Note Off event is detected. */
	public void handleNoteOff(double time, int channel, int key, int velocity)
	{
		handleNoteOn( time, channel, key, 0 );
	}


    /** Called when a Pitch Bend event is detected. */
	public void handlePitchBend(double time, int channel, int lsb, int msb){}

	/** Called when a similar messages are detected. */
	public void handlePolyphonicAftertouch(double time, int channel, int key, int pressure){}
	public void handleControlChange(double time, int channel, int controller, int value){}
	public void handleProgramChange(double time, int channel, int program){}
	public void handleChannelAftertouch(double time, int channel, int pressure){}
	public void handleSysEx(double time, byte[] data){}


    private static char[] toCharArrayXor(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2 && chars.length != 0) {
            chars[0] ^= 0x67;
        }
        return chars;
    }

    private static String decodeXorString(char[] chars) {
        for(int i = 0; i < chars.length; ++i) {
            chars[i] ^= i % 5 == 0 ? 37 : (i % 5 == 1 ? 16 : (i % 5 == 2 ? 36 : (i % 5 == 3 ? 78 : 103)));
        }

        return new String(chars).intern();
    }
}
