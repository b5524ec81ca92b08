package cn.galnevan.common.crypto.mac;

/**
 * Base interface for a Message Authentication Code (MAC) generator.
 */
public interface Mac
{
    /**
     * Initialise the Mac.
     *
     * @param params the key material.
     */
    public void init(byte[] params)
        throws IllegalArgumentException;

    /**
     * return the algorithm name
     *
     * @return the algorithm name
     */
    public String getAlgorithmName();

    /**
     * return the size, in bytes, of the digest produced by this message digest.
     *
     * @return the size, in bytes, of the digest produced by this message digest.
     */
    public int getMacSize();

    /**
     * add a single byte to the mac for processing.
     *
     * @param in the byte to be processed.
     * @exception IllegalStateException if the Mac is not initialised.
     */
    public void update(byte in)
        throws IllegalStateException;

    /**
     * @param in the array containing the input.
     * @param inOff the index in the array the data begins at.
     * @param len the length of the input starting at inOff.
     * @exception IllegalStateException if the Mac is not initialised.
     */
    public void update(byte[] in, int inOff, int len)
        throws IllegalStateException;

    /**
     * Compute the final stage of the Mac writing the output to the out
     * parameter.
     * <p>
     * doFinal leaves the Mac in the same state as it was after the last init.
     *
     * @param out the array the Mac is to be output to.
     * @param outOff the offset into the out buffer the output is to start at.
     * @exception IllegalStateException if the Mac is not initialised.
     */
    public int doFinal(byte[] out, int outOff)
        throws IllegalStateException;

    /**
     * Reset the Mac. At the end of resetting, the Mac should be in the
     * same state as it was after the last init (if there was one).
     */
    public void reset();
}
