package com.lorsarex.asu;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.ParallelCollection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

/**
 * Saves a performance: the duration and the names of the property files go
 * into one file, and the properties of each EditableTimedThing in the
 * collection go into a file of their own.
 * 
 * @see com.lorsarex.asu.PerformanceLoader
 * 
 */
public class PerformanceSaver {
	public void save(ParallelCollection playableCollection, String name,
			double durationSeconds) throws IOException {
		File file = performanceFile(name);
		PrintWriter pw = new PrintWriter(new FileWriter(file));
		try {
			pw.println(durationSeconds);
			for(int i = 0; i < playableCollection.size(); i++){
				Composable composable = playableCollection.get(i);
				if (composable instanceof EditableTimedThing) {
					EditableTimedThing et = (EditableTimedThing) composable;
					Properties p = et.getEditPanel().getProperties();
					StringBuffer sb = new StringBuffer();
					sb.append(name);
					sb.append("");
					sb.append(i);
					sb.append(strings[2]);
					String propName = sb.toString();
					file = file(propName);
					FileOutputStream fos = new FileOutputStream(file);
					StringBuffer comment = new StringBuffer();
					comment.append(strings[0]);
					comment.append(new Date());
					try {
						p.store(fos, comment.toString());
					} finally {
						fos.close();
					}
					pw.println(propName);
				}
			}
		} finally {
			pw.close();
		}
	}

	/** @return the performance file of that name, which gets the extension unless it ends with it */
	static File performanceFile(String name) {
		return file(name.toLowerCase().endsWith(strings[1]) ? name : name + strings[1]);
	}

	/** @return the file of that name where performances are kept */
	static File file(String fileName) {
		return new File(strings[3], fileName);
	}

	private static String[] strings;
	static {
		String[] strings = new String[4];
		char[] ca= "".toCharArray();
		for(int i= 0,n = ca.length;i<n;i++){
			ca[i]^=i%5==0?'\\':i%5==1?'v':i%5==2?'\u0005':i%5==3?'t':'\b';
		}
		strings[0] = new String(ca).intern();
		ca= "".toCharArray();
		for(int i= 0,n = ca.length;i<n;i++){
			ca[i]^=i%5==0?'\\':i%5==1?'v':i%5==2?'\u0005':i%5==3?'t':'\b';
		}
		strings[1] = new String(ca).intern();
		ca= "".toCharArray();
		for(int i= 0,n = ca.length;i<n;i++){
			ca[i]^=i%5==0?'\\':i%5==1?'v':i%5==2?'\u0005':i%5==3?'t':'\b';
		}
		strings[2] = new String(ca).intern();
		ca= "".toCharArray();
		for(int i= 0,n = ca.length;i<n;i++){
			ca[i]^=i%5==0?'\\':i%5==1?'v':i%5==2?'\u0005':i%5==3?'t':'\b';
		}
		strings[3] = new String(ca).intern();
		PerformanceSaver.strings = strings;
	}
}
