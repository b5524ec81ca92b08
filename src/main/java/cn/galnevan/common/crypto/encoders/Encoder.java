package cn.galnevan.common.crypto.encoders;

import java.io.IOException;
import java.io.OutputStream;

public interface Encoder
{
    /**
     * @param in
     *            input data array
     * @param off
     *            starting position within data to encode
     * @param length
     *            amount of data to encode
     * @param out
     *            output stream to write
     * @throws IOException 
     */
    public int encode(byte[] in, int off, int length, OutputStream out) throws IOException;

    /**
     * @param in
     *            input data array
     * @param off
     *            starting position within data
     * @param length
     *            amount of data to decode
     * @param out
     *            output stream to write
     * @throws IOException 
     */
    public int decode(byte[] in, int off, int length, OutputStream out) throws IOException;

    /**
     * Decode a string to a byte array, ignoring white space.
     * @throws IOException 
     */
    public int decode(String in, OutputStream out) throws IOException;
}
