/*
 * Converts bytes to lowercase hex text and back, writing the results to an OutputStream. encode
 * emits two characters per byte from DIGITS. decode reads characters one at a time, skips white
 * space and pairs digits into bytes. The String overload turns each char into one byte and then
 * delegates to the array decode.
 */
package cn.galnevan.common.crypto.encoders;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * An Encoder for hexadecimal: digits in either case, white space ignored on decoding.
 */
public class HexEncoder implements Encoder
{
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public int encode(byte[] in, int off, int length, OutputStream out) throws IOException
    {
        for (int i = off; i < off + length; i++)
        {
            // Masking after the shift drops the sign-extended bits, so a negative byte such as
            // 0xA5 gives 'a' and then '5'.
            out.write(DIGITS[(in[i] >> 4) & 0x0f]);
            out.write(DIGITS[in[i] & 0x0f]);
        }
        return length * 2;
    }

    public int decode(byte[] in, int off, int length, OutputStream out) throws IOException
    {
        int written = 0;
        // high holds the first digit of a pair that is still waiting for its partner, or -1 when
        // no digit is pending.
        int high = -1;
        for (int i = off; i < off + length; i++)
        {
            char c = (char)(in[i] & 0xff);
            if (Character.isWhitespace(c))
            {
                continue;
            }
            int digit = Character.digit(c, 16);
            if (digit < 0)
            {
                throw new IOException("invalid hex character: " + c);
            }
            if (high < 0)
            {
                high = digit;
            }
            else
            {
                out.write((high << 4) | digit);
                high = -1;
                written++;
            }
        }
        // A leftover digit, as in "abc", means the input had an odd number of digits; bytes
        // already written to out are not taken back.
        if (high >= 0)
        {
            throw new IOException("odd number of hex digits");
        }
        return written;
    }

    public int decode(String in, OutputStream out) throws IOException
    {
        // ISO-8859-1 maps chars up to 0xFF one to one; any other char becomes '?', which the
        // decoder then rejects as invalid.
        byte[] data = in.getBytes(StandardCharsets.ISO_8859_1);
        return decode(data, 0, data.length, out);
    }
}
