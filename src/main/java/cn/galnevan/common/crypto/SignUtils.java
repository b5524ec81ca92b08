/*
 * Produces and checks HMAC-SHA1 tags and RSA values over MD5 or SHA-1 digests. The RSA path hashes
 * the input with DigestUtils.getDigest, then runs the digest bytes through a fresh RSACipher keyed
 * from a modulus and an exponent. Verification runs the signature through an RSACipher built with
 * false and compares the result with a freshly computed digest using MessageDigest.isEqual. No
 * state is kept between calls.
 */
package cn.galnevan.common.crypto;

import cn.galnevan.common.crypto.cryption.RSACipher;
import cn.galnevan.common.crypto.digests.Digest;
import cn.galnevan.common.crypto.digests.MD5Digest;
import cn.galnevan.common.crypto.digests.SHA1Digest;
import cn.galnevan.common.crypto.mac.HMac;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class SignUtils {
	
	/**
	 * Same steps and output as DigestUtils.HMACSHA1, so a tag from either method matches one from
	 * the other for the same key and data.
	 */
	public static byte[] HMACSHA1Sign(byte[] key,byte[] data){
		HMac hmac = new HMac(new SHA1Digest());
		hmac.init(key);
		byte[] resBuf = new byte[hmac.getMacSize()];
		hmac.update(data, 0, data.length);
		hmac.doFinal(resBuf,0);
		return resBuf;
	}
	
	/**
	 * Recomputes the tag and compares it with MessageDigest.isEqual, which checks every byte
	 * instead of returning at the first mismatch; a signValue of a different length gives false.
	 */
	public static boolean verifyHMACSHA1Sign(byte[] signValue,byte[] key,byte[] data){
	    byte[] resBuf = HMACSHA1Sign(key,data);
	    return MessageDigest.isEqual(signValue, resBuf);
	}
	
	/**
	 * DigestUtils.getDigest reads the stream to its end and does not close it.
	 */
	public static byte[] MD5_RSASign(byte[] modulus,byte[] pubExponent,InputStream inputStream) throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IOException{
		return RSASign(modulus, pubExponent, new MD5Digest(), inputStream);
	}
	
	public static byte[] MD5_RSASign(byte[] modulus, byte[] pubExponent, byte[] data) throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException{
		return RSASign(modulus, pubExponent, new MD5Digest(), data);
	}
	
	public static byte[] SHA1_RSASign(byte[] modulus, byte[] pubExponent, byte[] data) throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException{
		return RSASign(modulus, pubExponent, new SHA1Digest(), data);
	}
	
	public static byte[] SHA1_RSASign(byte[] modulus,byte[] pubExponent,InputStream inputStream) throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IOException{
		return RSASign(modulus, pubExponent, new SHA1Digest(), inputStream);
	}
	
	/**
	 * Hashing comes first, so null or empty data throws IllegalArgumentException before any key is
	 * built; the no-argument RSACipher constructor decides the transformation and mode.
	 */
	private static byte[] RSASign(byte[] modulus, byte[] pubExponent , Digest digester, byte[] data) throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException{
        byte[] digest = DigestUtils.getDigest(digester, data);
        RSACipher rsaCipher = new RSACipher();
        rsaCipher.initExponent(modulus, pubExponent);
        return rsaCipher.doFinal(digest);
	}
	
	/**
	 * In the stream form an empty stream is hashed normally, unlike the byte-array overload.
	 */
	private static byte[] RSASign(byte[] modulus, byte[] pubExponent, Digest digester, InputStream data) throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IOException{
        byte[] digest = DigestUtils.getDigest(digester, data);
        RSACipher rsaCipher = new RSACipher();
        rsaCipher.initExponent(modulus, pubExponent);
        return rsaCipher.doFinal(digest);
	}
	
	public static boolean verifySHA1_RSASign(byte[] signValue, byte[] modulus, byte[] privateExponent, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException{
		return verifyRSASign(signValue, modulus, privateExponent, new SHA1Digest(),data);
	}
	
	public static boolean verifyMD5_RSASign(byte[] signValue,byte[] modulus,byte[] privateExponent,byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException{
		return verifyRSASign(signValue, modulus, privateExponent, new MD5Digest(),data);
	}
	
	/**
	 * The signature goes through the cipher before data is hashed, so an exception from doFinal
	 * propagates instead of false being returned, and for empty data the IllegalArgumentException
	 * comes only after the RSA step.
	 */
	private static boolean verifyRSASign(byte[] signValue,byte[] modulus,byte[] privateExponent,Digest digester,byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException{
        RSACipher rsaCipher = new RSACipher(false);
        rsaCipher.initExponent(modulus, privateExponent);
        byte[] revDigest = rsaCipher.doFinal(signValue);
        byte[] digest = DigestUtils.getDigest(digester, data);
        // True only when the recovered bytes and the computed digest have equal length and
        // content.
        return MessageDigest.isEqual(revDigest, digest);
	}
}
