/*
 * Adapts java.security.MessageDigest to the Digest interface. Each instance owns one JDK digest,
 * looked up by algorithm name. The update calls feed it, and doFinal finishes it and copies the
 * result into the caller's array. MessageDigest.digest resets itself, so after doFinal the
 * instance is ready for a new message without a call to reset.
 */
package cn.galnevan.common.crypto.digests;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * base of the digests, handing the work on to the JDK's MessageDigest.
 */
abstract class MessageDigestAdapter implements Digest
{
    private final MessageDigest messageDigest;

    /**
     * @param algorithm the JDK name of the digest algorithm.
     */
    protected MessageDigestAdapter(String algorithm)
    {
        try
        {
            messageDigest = MessageDigest.getInstance(algorithm);
        }
        catch (NoSuchAlgorithmException e)
        {
            // The subclasses pass MD5 and SHA-1, which every Java platform is required to provide,
            // so a missing algorithm is treated as a broken environment rather than bad input.
            throw new IllegalStateException(e);
        }
    }

    public String getAlgorithmName()
    {
        return messageDigest.getAlgorithm();
    }

    public int getDigestSize()
    {
        return messageDigest.getDigestLength();
    }

    public void update(byte in)
    {
        messageDigest.update(in);
    }

    public void update(byte[] in, int inOff, int len)
    {
        messageDigest.update(in, inOff, len);
    }

    public int doFinal(byte[] out, int outOff)
    {
        byte[] result = messageDigest.digest();
        // out must have getDigestSize() bytes free from outOff, for example 20 for SHA-1, or
        // arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(result, 0, out, outOff, result.length);
        return result.length;
    }

    public void reset()
    {
        messageDigest.reset();
    }
}
