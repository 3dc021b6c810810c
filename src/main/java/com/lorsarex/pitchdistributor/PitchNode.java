package com.lorsarex.pitchdistributor;

/**
   Each PitchNode represents a single pitch and the force acting on it.
  
  When the force exceeds a threshold, the pitch is transposed an octave up or down. */
public class PitchNode implements Cloneable {

	public PitchNode(int pitch){
        this.pitch = pitch;
      }

    /**
       PitchNode::evaluateState() based on the force to which this
       PitchNode is subject.
       
       If the force exceeds the threshold, the pitch is transposed an
       octave in the direction of the force, as long as it stays
       within minPitch and maxPitch.
       
       @return true if a transposition occurred
     */
	public boolean evaluateState(){
        boolean transposed = false;
        if( Math.abs(getForce()) > getTranspositionForceThreshold()){
            if(getForce() < 0)
                if(pitch-1200 >= minPitch){
                    pitch -= 1200;
                    transposed=true;
                }
            if(getForce() > 0)
                if(pitch+1200<= maxPitch){
                    pitch += 1200;
                    transposed = true;
                }
        }
        return transposed;
	}

    /** PitchNode::getTranspositionForceThreshold() of all
       PitchNodes.
     */
    public static double getTranspositionForceThreshold(){
        return transpositionForceThreshold;
    }
    /** PitchNode::setTranspositionForceThreshold() of all
       PitchNodes.
     */
    public static void setTranspositionForceThreshold(double force){
        transpositionForceThreshold = force;
    }
	
	public double getForce() {return force;}
	public void setForce(double force) {this.force = force;}


    private static double pairForce(int a, int b){
        double diff = a - b;
        double denom = diff * diff;
        double sign = (a > b)? 1: -1;;
        return sign * repulsionConstant / denom;
    }
    private double forceFrom(PitchNode n){
        return pairForce(this.getPitch(),  n.getPitch());
    }
    public void accumulateForce(PitchNode n){
        if (this == n) return;
        setForce(getForce() + forceFrom(n));
    }
    public void resetForce(){
        setForce(0);
    }
    
	public int getPitch(){return pitch;}
	
	public String toString(){
		StringBuffer s = new StringBuffer();
		s.append(labels[1] + pitch + labels[0] + getForce());
        return s.toString();
	}
	
    public PitchNode getClone(){
        PitchNode node = null; // to shut up the compiler
        try{node = (PitchNode)this.clone();}catch(CloneNotSupportedException e){e.printStackTrace();}
        return node;
    }


    private double force;	
    private int pitch;
    
	private static double transpositionForceThreshold = 4;
    private static int maxPitch = 2400;
    private static double minPitch = 1200;

    private static double repulsionConstant = 10000;
	

	public static void main(String[] args) {
        PitchNode node1 = new PitchNode(1200);
        PitchNode node2 = new PitchNode(1250);
        node1.resetForce(); node2.resetForce();

        node1.accumulateForce(node2);
        node2.accumulateForce(node1);

        System.out.println(node1.toString());
        System.out.println(node2.toString());

	}
	
    /** Maximum allowed pitch for any PitchNode. */ 
    public static int getMaxPitch() {
        return maxPitch;
    }
    /** Maximum allowed pitch for any PitchNode. */ 
    public static void setMaxPitch(int maxPitch) {
        PitchNode.maxPitch = maxPitch;
    }
    /** Minimum allowed pitch for any PitchNode. */ 
	public static double getMinPitch() {
		return minPitch;
	}
    /** Minimum allowed pitch for any PitchNode. */ 
	public static void setMinPitch(double minPitch) {
		PitchNode.minPitch = minPitch;
	}

    public static int guard;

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
    	            base[i] ^= 0x6c;
    	            break;
    	          case 2:
    	            base[i] ^= 0x57;
    	            break;
    	          case 3:
    	            base[i] ^= 0x7c;
    	            break;
    	          default:
    	            base[i] ^= 0x1c;
    	            break;
    	          }
    	      }
    	    return new String (base).intern ();
    	}

    private static String[] labels = {make(""), make("")};
}
