// Stand-in for JMSL's JMSLScrollbarProcessor, written from this project's calls.
package com.softsynth.jmsl.view;

/** Told each time a JMSLScrollbar moves. */
public interface JMSLScrollbarProcessor {
	void JMSLScrollbarValueChanged(JMSLScrollbar scrollbar);
}
