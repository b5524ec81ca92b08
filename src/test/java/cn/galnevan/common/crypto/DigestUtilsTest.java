/*
 * Known-answer tests for the MD5, SHA-1 and HMAC-SHA1 helpers in DigestUtils, over both byte
 * arrays and streams. The expected values are hex strings decoded with Hex. A final check shows
 * that one HMac instance can be reused across messages.
 */
package cn.galnevan.common.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import cn.galnevan.common.crypto.digests.SHA1Digest;
import cn.galnevan.common.crypto.encoders.Hex;
import cn.galnevan.common.crypto.mac.HMac;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class DigestUtilsTest {
	private static final byte[] ABC = "abc".getBytes(StandardCharsets.US_ASCII);

	/**
	 * One million 'a' bytes, read as a stream so that the streaming overloads handle input far
	 * larger than one block. A new stream is returned on each call because reading consumes it.
	 */
	static ByteArrayInputStream millionA() {
		byte[] data = new byte[1000000];
		Arrays.fill(data, (byte) 'a');
		return new ByteArrayInputStream(data);
	}

	@Test
	public void md5() throws Exception {
		assertArrayEquals(Hex.decode("900150983cd24fb0d6963f7d28e17f72"), DigestUtils.MD5(ABC));
		assertArrayEquals(Hex.decode("7707d6ae4e027c70eea2a935c2296f21"), DigestUtils.MD5(millionA()));
		try {
			// An empty array must be rejected with IllegalArgumentException rather than hashed.
			DigestUtils.MD5(new byte[0]);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void sha1() throws Exception {
		assertArrayEquals(Hex.decode("a9993e364706816aba3e25717850c26c9cd0d89d"), DigestUtils.SHA1(ABC));
		assertArrayEquals(Hex.decode("34aa973cd4c4daa4f61eeb2bdbad27316534016f"), DigestUtils.SHA1(millionA()));
	}

	@Test
	public void hmacSha1() throws Exception {
		// RFC 2202, test cases 2 and 6
		byte[] data = "what do ya want for nothing?".getBytes(StandardCharsets.US_ASCII);
		byte[] expected = Hex.decode("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79");
		assertArrayEquals(expected, DigestUtils.HMACSHA1("Jefe".getBytes(StandardCharsets.US_ASCII), data));
		// 80 bytes exceeds the 64-byte block, so HMac.init hashes the key first.
		byte[] longKey = new byte[80];
		Arrays.fill(longKey, (byte) 0xaa);
		byte[] longKeyData = "Test Using Larger Than Block-Size Key - Hash Key First".getBytes(StandardCharsets.US_ASCII);
		assertArrayEquals(Hex.decode("aa4ae5e15272d00e95705637ce8a3b55ed402112"), DigestUtils.HMACSHA1(longKey, longKeyData));
		// doFinal leaves the Mac as it was after init
		HMac hmac = new HMac(new SHA1Digest());
		hmac.init("Jefe".getBytes(StandardCharsets.US_ASCII));
		byte[] out = new byte[hmac.getMacSize()];
		// The second round matches only because doFinal ends by calling reset, which feeds the
		// inner pad into the digest again.
		for (int i = 0; i < 2; i++) {
			hmac.update(data, 0, data.length);
			hmac.doFinal(out, 0);
			assertArrayEquals(expected, out);
		}
	}
}
