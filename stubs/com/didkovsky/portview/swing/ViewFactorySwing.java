// Stand-in for portview's ViewFactorySwing, written from this project's calls.
package com.didkovsky.portview.swing;

/** Tells JMSL to build its views with Swing. */
public class ViewFactorySwing {
}
