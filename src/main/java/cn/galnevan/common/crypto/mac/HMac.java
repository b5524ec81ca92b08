/*
 * Computes HMAC over any Digest. init folds the key into two 64-byte padded copies, and reset
 * restarts the digest with the inner pad. update streams message bytes into the digest, and
 * doFinal hashes the outer pad together with the inner result. The inner pad reaches the digest
 * only through reset, so init must run before the first update. Because doFinal ends with reset,
 * the same key serves the next message.
 */
package cn.galnevan.common.crypto.mac;

import cn.galnevan.common.crypto.digests.Digest;

/**
 * HMAC as RFC 2104 defines it, computed over the digest it is given.
 */
public class HMac implements Mac
{
    /** the block length of MD5 and SHA-1, in bytes. */
    private static final int BLOCK_LENGTH = 64;

    private static final byte IPAD = (byte)0x36;
    private static final byte OPAD = (byte)0x5C;

    private final Digest digest;
    private final byte[] inputPad = new byte[BLOCK_LENGTH];
    private final byte[] outputPad = new byte[BLOCK_LENGTH];

    /**
     * @param digest the digest the Mac is computed over.
     */
    public HMac(Digest digest)
    {
        this.digest = digest;
    }

    public void init(byte[] key)
    {
        digest.reset();
        // A key longer than the block is replaced by its digest, so an 80-byte key becomes 20
        // bytes with SHA-1; the loop below pads shorter keys with zeros.
        if (key.length > BLOCK_LENGTH)
        {
            digest.update(key, 0, key.length);
            key = new byte[digest.getDigestSize()];
            digest.doFinal(key, 0);
        }
        for (int i = 0; i < BLOCK_LENGTH; i++)
        {
            byte k = i < key.length ? key[i] : 0;
            inputPad[i] = (byte)(k ^ IPAD);
            outputPad[i] = (byte)(k ^ OPAD);
        }
        reset();
    }

    public String getAlgorithmName()
    {
        return digest.getAlgorithmName() + "/HMAC";
    }

    public int getMacSize()
    {
        return digest.getDigestSize();
    }

    public void update(byte in)
    {
        digest.update(in);
    }

    public void update(byte[] in, int inOff, int len)
    {
        digest.update(in, inOff, len);
    }

    public int doFinal(byte[] out, int outOff)
    {
        byte[] inner = new byte[digest.getDigestSize()];
        digest.doFinal(inner, 0);
        digest.update(outputPad, 0, BLOCK_LENGTH);
        digest.update(inner, 0, inner.length);
        int len = digest.doFinal(out, outOff);
        reset();
        return len;
    }

    public void reset()
    {
        digest.reset();
        digest.update(inputPad, 0, BLOCK_LENGTH);
    }
}
