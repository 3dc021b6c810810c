package com.lorsarex.poly;

/**
 * A simple way to talk about beat divisions.
 */
public class DivisionBeatsPair
{
    // XOR key used to decode the stored text fragments
    private static final int[] KEY = { 64, 14, 45, 43, 52 };

    // text fragments used by toString()
    private static final String[] STRINGS = { decode(""), decode("") };

    private int division;
    private int beats;
    
    public static int flag;

    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            chars[i] = (char) (chars[i] ^ KEY[i % KEY.length]);
        }
        return new String(chars).intern();
    }
    
    /**
     * Text form holding the division followed by the beats.
     * A measure with division x and y beats consists
     * of y beats each lasting 1/x of a measure.
     */
    public String toString()
    {
        return new StringBuffer(STRINGS[1]).append(division)
                .append(STRINGS[0])
                .append(beats).toString();
    }

    /**
     * @return Returns the beats.
     */
    public int getBeats()
    {
        return beats;
    }

    /**
     * @return Returns the division.
     */
    public int getDivision()
    {
        return division;
    }

    /**
     * @param beats The beats to set.
     */
    public void setBeats(int beats)
    {
        this.beats = beats;
    }

    /**
     * @param division The division to set.
     */
    public void setDivision(int division)
    {
        this.division = division;
    }
}
