// Stand-in for JMSL's ElementMissedException, written from this project's calls.
package com.softsynth.jmsl.score.transcribe;

public class ElementMissedException extends Exception {
}
