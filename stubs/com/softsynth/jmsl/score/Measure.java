// Stand-in for JMSL's score Measure, written from this project's calls.
package com.softsynth.jmsl.score;

/** One measure of a Score. */
public class Measure {
}
