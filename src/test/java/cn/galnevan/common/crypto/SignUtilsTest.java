/*
 * Checks that each signing helper in SignUtils verifies its own output and rejects different data.
 * The RSA tests sign with the modulus and public exponent and verify with the private exponent.
 * Each RSA test signs both a byte array and a stream holding the same bytes.
 */
package cn.galnevan.common.crypto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.galnevan.common.crypto.cryption.RSACipher;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SignUtilsTest {
	private static final byte[] DATA = "signed data".getBytes(StandardCharsets.UTF_8);
	private static final byte[] OTHER = "other data".getBytes(StandardCharsets.UTF_8);

	@Test
	public void hmacSha1() {
		byte[] key = "secret".getBytes(StandardCharsets.UTF_8);
		byte[] sign = SignUtils.HMACSHA1Sign(key, DATA);
		assertTrue(SignUtils.verifyHMACSHA1Sign(sign, key, DATA));
		assertFalse(SignUtils.verifyHMACSHA1Sign(sign, key, OTHER));
	}

	@Test
	public void md5Rsa() throws Exception {
		RSACipher.RSAKeyPair pair = RSACipher.createKeyPair();
		byte[] m = pair.getModulus(), e = pair.getPublicExponent(), d = pair.getPrivateExponent();
		assertTrue(SignUtils.verifyMD5_RSASign(SignUtils.MD5_RSASign(m, e, DATA), m, d, DATA));
		byte[] sign = SignUtils.MD5_RSASign(m, e, new ByteArrayInputStream(DATA));
		// The stream signature is verified against the array form, so both inputs must produce the
		// same digest.
		assertTrue(SignUtils.verifyMD5_RSASign(sign, m, d, DATA));
		assertFalse(SignUtils.verifyMD5_RSASign(sign, m, d, OTHER));
	}

	@Test
	public void sha1Rsa() throws Exception {
		RSACipher.RSAKeyPair pair = RSACipher.createKeyPair();
		byte[] m = pair.getModulus(), e = pair.getPublicExponent(), d = pair.getPrivateExponent();
		assertTrue(SignUtils.verifySHA1_RSASign(SignUtils.SHA1_RSASign(m, e, DATA), m, d, DATA));
		byte[] sign = SignUtils.SHA1_RSASign(m, e, new ByteArrayInputStream(DATA));
		assertTrue(SignUtils.verifySHA1_RSASign(sign, m, d, DATA));
		assertFalse(SignUtils.verifySHA1_RSASign(sign, m, d, OTHER));
		// A SHA-1 signature must fail MD5 verification, so the digest type is part of what
		// verification checks.
		assertFalse(SignUtils.verifyMD5_RSASign(sign, m, d, DATA));
	}
}
