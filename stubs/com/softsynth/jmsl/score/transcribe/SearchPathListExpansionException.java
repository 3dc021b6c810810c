// Stand-in for JMSL's SearchPathListExpansionException, written from this project's calls.
package com.softsynth.jmsl.score.transcribe;

public class SearchPathListExpansionException extends Exception {
}
