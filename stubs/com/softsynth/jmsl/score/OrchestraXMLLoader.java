// Stand-in for JMSL's OrchestraXMLLoader, written from this project's calls.
package com.softsynth.jmsl.score;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Reads an orchestra set-up file. */
public class OrchestraXMLLoader {
	/** @return the text of the file; IOException where it can't be read */
	public String loadXML(String fileName) throws IOException {
		return new String(Files.readAllBytes(Paths.get(fileName)), "UTF-8");
	}
}
