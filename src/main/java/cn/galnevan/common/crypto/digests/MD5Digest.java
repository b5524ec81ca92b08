package cn.galnevan.common.crypto.digests;

/**
 * the MD5 message digest (RFC 1321), 16 bytes.
 */
public class MD5Digest extends MessageDigestAdapter
{
    public MD5Digest()
    {
        super("MD5");
    }
}
