/*
 * Computes HMAC-SHA1 tags and MD5 or SHA-1 digests. Each public method creates a fresh digest and
 * passes it to one of two getDigest helpers, which SignUtils also calls; the byte-array helper
 * rejects empty input, while the stream helper accepts an empty stream.
 */
package cn.galnevan.common.crypto;

import cn.galnevan.common.crypto.digests.Digest;
import cn.galnevan.common.crypto.digests.MD5Digest;
import cn.galnevan.common.crypto.digests.SHA1Digest;
import cn.galnevan.common.crypto.mac.HMac;

import java.io.IOException;
import java.io.InputStream;

public class DigestUtils {

	/**
	 * Output length comes from getMacSize; null data throws NullPointerException at data.length,
	 * while empty data is accepted.
	 */
	public static byte[] HMACSHA1(byte[] key,byte[] data){
		HMac hmac = new HMac(new SHA1Digest());
		hmac.init(key);
		byte[] resBuf = new byte[hmac.getMacSize()];
		hmac.update(data, 0, data.length);
		hmac.doFinal(resBuf,0);
		return resBuf;
	}
	public static byte[] MD5(byte[] data){
    	MD5Digest md5 = new MD5Digest();
    	return getDigest(md5,data);
	}
	
	public static byte[] MD5(InputStream in) throws IOException{
		MD5Digest md5 = new MD5Digest();
		return getDigest(md5,in);
	}
	
    public static byte[] SHA1(byte[] data){
    	SHA1Digest sha1 = new SHA1Digest();
    	return getDigest(sha1,data);
    }
    
    public static byte[] SHA1(InputStream in) throws IOException{
    	SHA1Digest sha1 = new SHA1Digest();
    	return getDigest(sha1,in);
    }
    
    /**
     * Reads in chunks of up to 1024 bytes until read returns -1, so 2500 bytes arriving in full
     * reads give updates of 1024, 1024 and 452. The stream is left open.
     */
    protected static final byte[] getDigest(Digest digest,InputStream in) throws IOException{
    	if(in == null) throw new IllegalArgumentException("inputStream is null");
    	byte[] buff = new byte[1024];
    	int len = 0;
    	while((len = in.read(buff)) != -1){
    		digest.update(buff, 0, len);
    	}
    	buff = null;
    	byte[] out = new byte[digest.getDigestSize()];
    	digest.doFinal(out, 0);
    	return out;
    }
    
    /**
     * Null or zero-length data throws IllegalArgumentException before the digest is touched, so
     * MD5(new byte[0]) fails.
     */
    protected static final byte[] getDigest(Digest digest,byte[] data){
    	if(data == null || data.length == 0) throw new IllegalArgumentException();
    	digest.update(data, 0, data.length);
    	byte[] out = new byte[digest.getDigestSize()];
    	digest.doFinal(out, 0);
    	return out;
    }
    
}
