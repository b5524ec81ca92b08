package cn.galnevan.common.crypto.encoders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Hexadecimal decoding through a HexEncoder.
 */
public class Hex
{
    private static final Encoder encoder = new HexEncoder();

    /**
     * decode a hex string, ignoring white space.
     *
     * @return the decoded bytes.
     * @throws IllegalArgumentException if the string is not valid hex.
     */
    public static byte[] decode(String data)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            encoder.decode(data, out);
        }
        catch (IOException e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return out.toByteArray();
    }
}
