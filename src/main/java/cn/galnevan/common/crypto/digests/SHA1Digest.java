package cn.galnevan.common.crypto.digests;

/**
 * the SHA-1 message digest (FIPS 180), 20 bytes.
 */
public class SHA1Digest extends MessageDigestAdapter
{
    public SHA1Digest()
    {
        super("SHA-1");
    }
}
