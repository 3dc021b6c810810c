package com.lorsarex.asu;

import com.softsynth.jmsl.ParallelCollection;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * Loads a performance saved by PerformanceSaver: the duration goes to a
 * DurationReceiver and each property file becomes an EditableTimedThing
 * added to the collection.
 * 
 * @see com.lorsarex.asu.PerformanceSaver
 */
public class PerformanceLoader {
	public void load(ParallelCollection collection, String name,
			DurationReceiver durationReceiver) throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(
				PerformanceSaver.performanceFile(name)));
		try {
			// The first line holds the duration. An empty file gives a null line, which
			// parseDouble rejects.
			durationReceiver.setDuration(Double.parseDouble(reader.readLine()));
			// Each further line names one property file; reading stops at end of file.
			for (String propName = reader.readLine(); propName != null; propName = reader.readLine()) {
				Properties properties = new Properties();
				FileInputStream fis = new FileInputStream(PerformanceSaver.file(propName));
				properties.load(fis);
				fis.close();
				// Every loaded thing is a DensityTrajectoryMusicShape, named after its property
				// file.
				DensityTrajectoryMusicShape thing = new DensityTrajectoryMusicShape(properties);
				thing.setName(propName);
				collection.add(thing);
			}
		} finally {
			// The reader is closed even when a line or a property file fails to parse.
			reader.close();
		}
	}
}
