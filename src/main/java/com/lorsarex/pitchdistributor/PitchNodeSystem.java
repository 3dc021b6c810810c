/*
 * Holds PitchNodes in insertion order and runs a step-wise relaxation in which every pair of nodes
 * repels and a node pushed hard enough jumps an octave. init must run after nodes are added, so
 * that each node carries forces for its current pitch. Each gen then lets every node react to
 * those forces and recomputes them for the new pitches. gen returns false once no node moved,
 * which a caller can use to stop iterating.
 */
package com.lorsarex.pitchdistributor;

import java.util.Enumeration;
import java.util.Vector;

/**
   A collection of PitchNode objects that exert forces on each other.
  */
public class PitchNodeSystem {
	public void addPitchNode(PitchNode p){
		nodes.addElement(p);
    
	}
	
	public void init(){
        resetForces();
        accumulatePairForces();
	}

	public boolean gen(){
        // Every node is judged against the forces from the previous step, and forces are not
        // refreshed during the loop, so the order of the nodes does not change the outcome.
        boolean modified = evaluateNodes();
        resetForces(); 
        accumulatePairForces();
        return modified;
	}

    private boolean evaluateNodes(){
       boolean modified = false;
       for(Enumeration e = nodes.elements(); e.hasMoreElements();)
            if(((PitchNode)e.nextElement()).evaluateState()) modified = true;
       return modified;
    }

    private void accumulatePairForces(){
       for(int i = 0; i < nodes.size(); i++)
            for(int j = i + 1; j < nodes.size(); j++){
                PitchNode p = (PitchNode)nodes.elementAt(i);
                PitchNode n = (PitchNode)nodes.elementAt(j);
                p.accumulateForce(n);
                n.accumulateForce(p);
            }
    }
    private void resetForces(){
       for(Enumeration e = nodes.elements(); e.hasMoreElements();)
            ((PitchNode)e.nextElement()).resetForce();
    }
	public String toString(){
        StringBuffer s = new StringBuffer();
        s.append(labels[2] + nodes.size() +"\n");
        for(Enumeration e = nodes.elements(); e.hasMoreElements();){
           PitchNode p = (PitchNode)e.nextElement();
            s.append(p.toString()+"\n");
        }
        return s.toString();
	}
	
    public double getTotalForce(){
       double force = 0;
       for(Enumeration e = nodes.elements(); e.hasMoreElements();)
          force += Math.abs(((PitchNode)e.nextElement()).getForce());
       return force;
    }

    public int size(){return nodes.size();}
    public void clear(){ nodes.removeAllElements();}
    public PitchNode getPitchNode (int index) { return (PitchNode) nodes.elementAt(index); }
	

	public static void main(String[] args) {
		PitchNode.setMinPitch(600);
		PitchNode.setMaxPitch(3000);
		PitchNode.setTranspositionForceThreshold(4);
		
		PitchNodeSystem system = new PitchNodeSystem();
		system.addPitchNode(new PitchNode(1300));
        system.addPitchNode(new PitchNode(1302));

		system.init();
        System.out.println(labels[0]+system.toString());

        for(int i = 0; i < 4; i++){
            // With pitches 1300 and 1302, the gap of 2 gives a force of ±10000/4 = 2500. 1300
            // cannot drop to 100, which is below the 600 floor, but 1302 rises to 2502. After that
            // the force is about 0.007, so later steps return false.
            boolean b = system.gen();
            System.out.println(labels[1]+b+"\n" +system.toString());
        }
	}
    Vector nodes = new Vector();

    /** Decodes an encoded string constant with a five-key XOR. */
    private static String make (String encoded)
	 {
    	    char[] base = encoded.toCharArray ();

    	    for (int i = 0; i < base.length; i++)
    	      {
    	        switch (i % 5)
    	          {
    	          case 0:
    	            base[i] ^= 0x36;
    	            break;
    	          case 1:
    	            base[i] ^= 0x4e;
    	            break;
    	          case 2:
    	            base[i] ^= 0x79;
    	            break;
    	          case 3:
    	            base[i] ^= 0x1a;
    	            break;
    	          default:
    	            base[i] ^= 0x5e;
    	            break;
    	          }
    	      }
    	    return new String (base).intern ();
    	}

    private static String[] labels = {make(""), make(""), make("")};
}
