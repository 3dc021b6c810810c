/*
 * A JMSL MusicJob that plays one sample-table waveshaper with random envelopes, plus a main
 * program that wires four such jobs between line input and output. configure or update stores the
 * density, Myhill ratio, event and life times and rate and width bounds, then sets the repeat
 * count and a random start delay. On start, a bucket-built job picks two random tables; then the
 * waveshaper starts looping. Each repeat draws a pause, an event duration and rate and width
 * ranges, builds four envelopes and bangs the waveshaper at the job's time.
 */
package com.lorsarex.laberge;

import com.lorsarex.circuitgrabbag.EnvelopeDataGenerator;
import com.lorsarex.circuitgrabbag.SampleDrivenSampleTableWaveShaperEnv;
import com.lorsarex.jsyn.BucketOfAudioFileShorts;
import com.lorsarex.jsyn.PeriodicSampleGrabber;
import com.lorsarex.util.BucketOfShorts;
import com.lorsarex.util.RandomFilename;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicJob;
import com.softsynth.jmsl.ParallelCollection;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jmsl.util.EventDistributions;
import com.softsynth.jsyn.LineIn;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthMixer;
import com.softsynth.jsyn.SynthObject;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.IOException;

public class LabergeJob extends MusicJob {

    /**
     * Set once when the class loads, after textTable, through the same decodeToChars and
     * decodeToString steps.
     */
    public static String DRIVE;

    /**
     * These defaults are always overwritten by configure in either constructor before the object
     * is returned.
     */
    private double rateLow = 44.1;
    private double rateHigh = 441.0;
    private double widthLow = 0.005;
    private double widthHigh = 1.0;
    private double density = 10;
    private double myhillRatio = 16;
    private double maxEventTime = 10;
    private double lifeTime = 60;
    SampleDrivenSampleTableWaveShaperEnv waveShaper;
    BucketOfShorts shorts;
    /**
     * When true, applyRepeats asks for Integer.MAX_VALUE repeats. setPlayForever only stores the
     * flag, so it takes effect at the next configure or update call.
     */
    private boolean playForever = false;

    /**
     * Strings computed at class load. Index 0 goes to RandomFilename.getFullname and
     * BucketOfAudioFileShorts. 1 and 2 surround the table indices in pickRandomTables, 3 and 4
     * follow the job name at start and stop, and 5 prefixes an IOException. 6 is the bucket's
     * first argument, 7 is the window title and 8 is printed before launch.
     */
    private static String textTable[] =
    {
		decodeToString(decodeToChars("")),
		decodeToString(decodeToChars("")),
        decodeToString(decodeToChars("")),
        decodeToString(decodeToChars("")),
        decodeToString(decodeToChars("")),
        decodeToString(decodeToChars("")),
        decodeToString(decodeToChars("")),
        decodeToString(decodeToChars("")),
        decodeToString(decodeToChars(""))
    };

    static
        {
        DRIVE = decodeToString(decodeToChars(""));
        }

    /**
     * Builds the waveshaper without data; it gets driver and table data only when start calls
     * pickRandomTables.
     */
    public LabergeJob(
    	BucketOfShorts shorts,
    	double density,
    	double myhillRatio,
    	double maxEventTime,
    	double lifeTime,
    	double rateLow,
    	double rateHigh,
    	double widthLow,
    	double widthHigh)

        throws IOException
        {

        this.shorts = shorts;
        waveShaper = new SampleDrivenSampleTableWaveShaperEnv();
        configure(density, myhillRatio, maxEventTime, lifeTime, rateLow, rateHigh, widthLow, widthHigh);
        }

     private void pickRandomTables()
         throws IOException
         {
         // Both indices are drawn independently from the bucket's size, so one element may serve
         // as both the driven and the driving table.
         int i = JMSLRandom.choose(shorts.getShorts().size());
         int j = JMSLRandom.choose(shorts.getShorts().size());
         short drivenTable[] = (short[]) shorts.getShorts().elementAt(i);
         short drivingTable[] = (short[]) shorts.getShorts().elementAt(j);
         System.out.println(new StringBuffer(textTable[1]).append(i).append(textTable[2]).append(j).toString());
         waveShaper.setDriverData(drivingTable);
         waveShaper.setTableData(drivenTable);
         }

         /**
         * Creates new LabergeJob with drivingTable and drivenTable filled
         * from files whose names are built from filename
         */
        public LabergeJob(
        	String filename,
            double density,
            double myhillRatio,
            double maxEventTime,
            double lifeTime,
            double rateLow,
            double rateHigh,
            double widthLow,
            double widthHigh)

            throws IOException
            {
            // This path leaves shorts null, so start never re-picks tables and the waveshaper
            // keeps the data it was built with.
            initFromFiles(filename);
 	        configure(density, myhillRatio, maxEventTime, lifeTime, rateLow, rateHigh, widthLow, widthHigh);
            }


    private void initFromFiles(String filename)
        throws IOException
        {
        // Each of the two file names comes from its own getFullname call on filename and
        // textTable[0].
        waveShaper =
            new SampleDrivenSampleTableWaveShaperEnv(
                RandomFilename.getFullname(filename, textTable[0]),
                RandomFilename.getFullname(filename, textTable[0]));
        }

    /**
     * Stores all eight parameters, then sets the repeat count from density. The start delay is one
     * Myhill entry delay scaled by lifeTime; for example, an entry delay of 0.1 with lifeTime 60
     * starts the job 6 seconds late.
     */
    private void configure(
	    double density,
        double myhillRatio,
        double maxEventTime,
        double lifeTime,
        double rateLow,
        double rateHigh,
        double widthLow,
        double widthHigh)
        {
        this.density = density;
        this.myhillRatio = myhillRatio;
        this.maxEventTime = maxEventTime;
        this.lifeTime = lifeTime;
        this.rateLow = rateLow;
        this.rateHigh = rateHigh;
        this.widthLow = widthLow;
        this.widthHigh = widthHigh;
        applyRepeats(density);
        this.setStartDelay(EventDistributions.genEntryDelayMyhill(density, myhillRatio) * lifeTime);
        }

    /**
     * Does the same steps as configure but is public, so callers can retune a built job; repeat
     * reads the stored values at its next call.
     */
    public void update(
	    double density,
        double myhillRatio,
        double maxEventTime,
        double lifeTime,
        double rateLow,
        double rateHigh,
        double widthLow,
        double widthHigh)
        {
        this.density = density;
        this.myhillRatio = myhillRatio;
        this.maxEventTime = maxEventTime;
        this.lifeTime = lifeTime;
        this.rateLow = rateLow;
        this.rateHigh = rateHigh;
        this.widthLow = widthLow;
        this.widthHigh = widthHigh;
        applyRepeats(density);
        this.setStartDelay(EventDistributions.genEntryDelayMyhill(density, myhillRatio) * lifeTime);
        }

    /**
     * The repeat count is density truncated to int, so 62.7 gives 62 and anything below 1 gives 0.
     * With playForever on, the count stays Integer.MAX_VALUE unless
     * LabergeJobControlPanel.limitRepeats is true, in which case the truncated density replaces
     * it.
     */
    private void applyRepeats(double density)
        {
        if (playForever)
            {
            this.setRepeats(Integer.MAX_VALUE);
            // the finite repeat count still applies while the control panel limits repeats
            if (!LabergeJobControlPanel.limitRepeats)
                {
                return;
                }
            }
        this.setRepeats((int) density);
        }

    /**
     * The locals shadow the same-named fields, which are read through this. Each call draws the
     * pause before the next repeat and this event's duration from fresh Myhill entry delays,
     * scaled by lifeTime and maxEventTime.
     */
    public double repeat(double time)
        {
        double eventDur;
        double rateHigh;
        double rateLow;
        double widthHigh;
        double widthLow;

        setRepeatPause(EventDistributions.genEntryDelayMyhill(density, myhillRatio) * lifeTime);
        eventDur = EventDistributions.genEntryDelayMyhill(density, myhillRatio) * maxEventTime;
        // The fields only bound the draws. rateLow is a random value up to this.rateLow, and
        // rateHigh adds a random value up to this.rateHigh on top, so for non-negative bounds
        // rateHigh is never below rateLow; widths follow the same rule.
        rateLow = JMSLRandom.choose(this.rateLow);
        rateHigh = rateLow + JMSLRandom.choose(this.rateHigh);
        widthLow = JMSLRandom.choose(this.widthLow);
        widthHigh = widthLow + JMSLRandom.choose(this.widthHigh);

        // Four envelopes all last eventDur. They are a 100-point one from 0 to 1, width and rate
        // envelopes of 10 points each with a coin-flip last flag, and a 3-point one from -1 to 1.
        waveShaper.setEnvelopes(
        EnvelopeDataGenerator.exponentialDistFractalValues(eventDur,100,0,1, true, true),
        EnvelopeDataGenerator.exponentialDistFractalValues(eventDur,10,widthLow,widthHigh, false,JMSLRandom.choose()<0.5),
        EnvelopeDataGenerator.exponentialDistFractalValues(eventDur,10, rateLow,rateHigh, false,JMSLRandom.choose()<0.5),
        EnvelopeDataGenerator.exponentialDistFractalValues(eventDur,3,-1,1, false,false));
        // The job's scheduled time is converted to the clock's native units, so the bang is placed
        // at that time rather than at the current time.
        waveShaper.bang((int) JMSL.clock.timeToNative(time));
        return time;
        }

    public double start(double time)
    {
        // Only bucket-built jobs pick new tables, so each start may pair different tables. If an
        // IOException is printed, the waveshaper still starts with whatever data it already held.
        if (shorts != null)
        {
        try
        {
        	pickRandomTables();
        }
        catch (IOException ex)
        {
        	ex.printStackTrace();
		}
        JMSL.out.println(new StringBuffer(String.valueOf(getName())).append(textTable[3]).toString());
        }
        waveShaper.start();
        waveShaper.startLooping();

       return time;
    }

    public double stop(double time)
    {
        // Logs the job's name followed by textTable[4], leaves the waveshaper as it is and returns
        // the time unchanged.
        JMSL.out.println(new StringBuffer(String.valueOf(getName())).append(textTable[4]).toString());

        return time;
    }

    public SampleDrivenSampleTableWaveShaperEnv getWaveShaper()
    {
        return waveShaper;
    }

  public static void main(String args[])
{
  try
  {
    // this next collection periodically grabs samples from the line input
    PeriodicSampleGrabber samplegrabber = new PeriodicSampleGrabber();
    // startLineIn must run first: it starts the engine and sets JMSL.clock before the mixer and
    // jobs are made and before any repeat calls timeToNative.
    startLineIn(samplegrabber);
    // Eight inputs, one for each of the four waveshapers' two output channels, mixed to two
    // outputs.
    SynthMixer s = new SynthMixer(8, 2);

    // make a set of waveshapers/envelopes in a parallel collection
    ParallelCollection pc = new ParallelCollection();

    BucketOfAudioFileShorts shorts = new BucketOfAudioFileShorts(textTable[6], textTable[0]);

    addJobs(pc, shorts, s);
    // add looping sets of waveshapers to sample grabber collection
    samplegrabber.add(pc);

      LineOut lineout = new LineOut();
      // Mixer outputs 0 and 1 feed LineOut input channels 0 and 1.
      s.connectOutput(0, lineout.input, 0);
      s.connectOutput(1, lineout.input, 1);
      lineout.start();
      s.start();

      // set up an AWT window to display processed samples
      Frame frame = new Frame(textTable[7]);
      frame.setLayout(new FlowLayout());
      // Closing this window stops the engine and exits.
      frame.addWindowListener(new EngineStopWindowAdapter());
      frame.setSize(400, 100);
      frame.setVisible(true);
      // add waveform display to stop playables
      samplegrabber.getSampleGrabber().addStopPlayable(new WaveformDisplayPlayable(samplegrabber, frame,shorts));
      // run the sample grabber
      System.out.println(textTable[8]);
	  // Launches the grabber, which now contains pc, at the current time; the waveform display
	  // runs when the grabber stops.
	  samplegrabber.launch(JMSL.now());
    } catch (IOException e) {
      // Any IOException during setup is printed with textTable[5] and the engine is stopped, but
      // the JVM is not exited here.
      System.out.println(new StringBuffer(textTable[5]).append(e).toString());
      Synth.stopEngine();
    }
}

  /** Starts the engine, JMSL's clock on it and the line input, from which samplegrabber grabs ten samples. */
  static LineIn startLineIn(PeriodicSampleGrabber samplegrabber)
  {
    Synth.startEngine(32);
    SynthObject.enableTracking(true);
    LineIn linein = new LineIn();
    linein.start();
    // real time
      JMSL.clock = new SynthClock();

    // Seeds JMSLRandom before any job draws from it, including the random densities and ratios
    // chosen in addJobs.
    JMSLRandom.randomize();
    samplegrabber.setNumSamples(10);
    samplegrabber.setSampleLengthInSec(0.25);
    samplegrabber.setSignalSource(linein.output);
    samplegrabber.build();
    return linein;
  }

  /** Adds the four jobs on the shorts to pc, each waveshaper's output into two inputs of s. */
  static void addJobs(ParallelCollection pc, BucketOfShorts shorts, SynthMixer s)
    throws IOException
  {
    // rateHigh is 70.01, an upper bound that each repeat adds on top of a random rateLow below
    // 0.01.
    double rateLow = 0.01;
    double rateHigh = rateLow + 70.0;
    // job0 and job1 draw their density from JMSLRandom.choose(1, 120) and their Myhill ratio up to
    // 3.0. job2 and job3 use fixed densities 62 and 72 with ratio 2.0, which give them 62 and 72
    // repeats.
    LabergeJob job0 = new LabergeJob(shorts,
                        	                  JMSLRandom.choose(1, 120),
                                		      JMSLRandom.choose(3.0),
                            			     30.0,
                                    		 60.0,
                                             rateLow,
                                             rateHigh,
                                             0.5,
                                             1.0);
    LabergeJob job1 = new LabergeJob(shorts,
            							  JMSLRandom.choose(1, 120),
            		                      JMSLRandom.choose(3.0),
            	                          16.5,
            	                          60.0,
            	                          rateLow,
            	                          rateHigh,
            	                          0.5,
            	                          1.0);
    LabergeJob job2 = new LabergeJob(shorts,
               							62,
                               			2.0,
                              			30.0,
                                        60.0,
                                        rateLow,
                                        rateHigh,
                                        0.5,
                                        1.0);
    LabergeJob job3 = new LabergeJob(shorts,
                              			72,
                               			2.0,
                               			30.0,
                               			60.0,
                               			rateLow,
                               			rateHigh,
                               			0.5,
                               			1.0);

    pc.add(job0);
    pc.add(job1);
    pc.add(job2);
    pc.add(job3);

    // Each job takes two adjacent mixer inputs: its output channel 0 goes to the even input and
    // channel 1 to the odd one.
    s.connectInput(0, job0.getWaveShaper().output, 0);
    s.connectInput(1, job0.getWaveShaper().output, 1);
    s.connectInput(2, job1.getWaveShaper().output, 0);
    s.connectInput(3, job1.getWaveShaper().output, 1);
    s.connectInput(4, job2.getWaveShaper().output, 0);
    s.connectInput(5, job2.getWaveShaper().output, 1);
    s.connectInput(6, job3.getWaveShaper().output, 0);
    s.connectInput(7, job3.getWaveShaper().output, 1);

      // Even inputs are set to 0.5 toward output 0 and odd inputs to 0.5 toward output 1, so each
      // job's two channels go to separate sides.
      s.setGain(0, 0, 0.5);
      s.setGain(1, 1, 0.5);
      s.setGain(2, 0, 0.5);
      s.setGain(3, 1, 0.5);
      s.setGain(4, 0, 0.5);
      s.setGain(5, 1, 0.5);
      s.setGain(6, 0, 0.5);
      s.setGain(7, 1, 0.5);
  }

  public double getDensity() {
    return density;
  }

  /**
   * Like the other setters here, this only stores the value; call update to have the repeat count
   * and start delay follow.
   */
  public void setDensity(double newDensity) {
    this.density = newDensity;
  }

  public double getLifeTime() {
    return lifeTime;
  }

  public void setLifeTime(double newLifeTime) {
    this.lifeTime = newLifeTime;
  }

  public double getMaxEventTime() {
    return maxEventTime;
  }

  public void setMaxEventTime(double newMaxEventTime) {
    this.maxEventTime = newMaxEventTime;
  }

  public double getMyhillRatio() {
    return myhillRatio;
  }

  public void setMyhillRatio(double newMyhillRatio) {
    this.myhillRatio = newMyhillRatio;
  }

  public double getRateHigh() {
    return rateHigh;
  }

  public void setRateHigh(double newRateHigh) {
    this.rateHigh = newRateHigh;
  }

  public double getRateLow() {
    return rateLow;
  }

  public void setRateLow(double newRateLow) {
    this.rateLow = newRateLow;
  }

  public double getWidthHigh() {
    return widthHigh;
  }

  public void setWidthHigh(double newWidthHigh) {
    this.widthHigh = newWidthHigh;
  }

  public double getWidthLow() {
    return widthLow;
  }

  public void setWidthLow(double newWidthLow) {
    this.widthLow = newWidthLow;
  }

public boolean isPlayForever()
    {
    return playForever;
    }

public void setPlayForever(boolean b)
    {
    playForever = b;
    }

// first decoding step of an obfuscated string constant: single characters are flipped
private static char[] decodeToChars (String word)
	{
		// Only a one-character input is changed, by XOR with 0x4b; empty or longer input passes
		// through unchanged before decodeToString applies its cycling key.
		char[] cypherChars = word.toCharArray();
		if (cypherChars.length == 1)
			cypherChars[0] ^= 0x4b;
		return cypherChars;
	}

// second decoding step: every character is flipped with a five-value repeating key
private static String decodeToString (char[] word)
	{
		// The key index is the position modulo 5, so positions 0, 5 and 10 share the first key.
		int cnt = 0;
		while (cnt < word.length)
		{
			int key;
			switch (cnt % 5)
			{
				case 0:
					key = 85;
					break;
				case 1:
					key = 107;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 13;
					break;
				default:
					key = 75;
					break;
			}
			word[cnt] ^= key;
			cnt++;
		}
		// intern returns the pooled instance, so equal results share one String object.
		return (new String(word)).intern();
	}

}
