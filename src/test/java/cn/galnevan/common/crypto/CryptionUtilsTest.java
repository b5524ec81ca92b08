/*
 * Round-trip and known-answer tests for the symmetric and RSA helpers in CryptionUtils and for the
 * cipher classes. Each test either encrypts then decrypts data and compares the result, or checks
 * a fixed key and plaintext against an expected ciphertext. The failure cases expect exceptions
 * for an unsupported key size, invalid hex text or the wrong key type. The hex helper at the end
 * builds lowercase hex strings with HexEncoder for the hex-input RSA test.
 */
package cn.galnevan.common.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import cn.galnevan.common.crypto.cryption.AESCipher;
import cn.galnevan.common.crypto.cryption.DESCipher;
import cn.galnevan.common.crypto.cryption.DESEdeCipher;
import cn.galnevan.common.crypto.cryption.RSACipher;
import cn.galnevan.common.crypto.encoders.Hex;
import cn.galnevan.common.crypto.encoders.HexEncoder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

import org.junit.Test;

public class CryptionUtilsTest {
	/**
	 * This is 13 bytes in UTF-8 (seven ASCII bytes plus two 3-byte characters), which is not a
	 * multiple of the 8- or 16-byte block sizes, so the default-mode helpers must handle a partial
	 * block.
	 */
	private static final byte[] DATA = "hello, 加密".getBytes(StandardCharsets.UTF_8);

	@Test
	public void aes() throws Exception {
		byte[] key = AESCipher.getRandomSecret(256);
		assertEquals(32, key.length);
		byte[] encrypted = CryptionUtils.encryptionWithAES(key, DATA);
		assertFalse(Arrays.equals(DATA, encrypted));
		assertArrayEquals(DATA, CryptionUtils.decryptionWithAES(key, encrypted));
		// FIPS 197 C.1
		byte[] fipsKey = Hex.decode("000102030405060708090a0b0c0d0e0f");
		byte[] plain = Hex.decode("00112233445566778899aabbccddeeff");
		byte[] cipher = Hex.decode("69c4e0d86a7b0430d8cdb78070b4c55a");
		// ECB with NoPadding keeps the one-block vector exact; a padding mode would add a second
		// 16-byte block to the output.
		assertArrayEquals(cipher, CryptionUtils.encryptionWithAES("AES/ECB/NoPadding", fipsKey, plain));
		assertArrayEquals(plain, CryptionUtils.decryptionWithAES("AES/ECB/NoPadding", fipsKey, cipher));
	}

	@Test
	public void aesCbcWithIv() throws Exception {
		// NIST SP 800-38A F.2.1
		byte[] key = Hex.decode("2b7e151628aed2a6abf7158809cf4f3c");
		byte[] iv = Hex.decode("000102030405060708090a0b0c0d0e0f");
		byte[] plain = Hex.decode("6bc1bee22e409f96e93d7e117393172a");
		// CBC needs the initKey overload that takes an IV, and the direction is fixed when the
		// object is built, so decryption uses a second instance.
		AESCipher aes = new AESCipher("AES/CBC/NoPadding", true);
		aes.initKey(key, iv);
		byte[] encrypted = aes.doFinal(plain);
		assertArrayEquals(Hex.decode("7649abac8119b246cee98e9b12e9197d"), encrypted);
		aes = new AESCipher("AES/CBC/NoPadding", false);
		aes.initKey(key, iv);
		assertArrayEquals(plain, aes.doFinal(encrypted));
	}

	@Test
	public void des() throws Exception {
		byte[] key = DESCipher.getRandomSecret();
		assertEquals(8, key.length);
		assertArrayEquals(DATA, CryptionUtils.decryptionWithDES(key, CryptionUtils.encryptionWithDES(key, DATA)));
		byte[] plain = Hex.decode("0123456789abcdef");
		byte[] cipher = CryptionUtils.encryptionWithDES("DES/ECB/NoPadding", Hex.decode("133457799bbcdff1"), plain);
		assertArrayEquals(Hex.decode("85e813540f0ab405"), cipher);
	}

	@Test
	public void desEdeWith16And24ByteKeys() throws Exception {
		byte[] key24 = DESEdeCipher.getRandomSecret(168);
		assertEquals(24, key24.length);
		assertArrayEquals(DATA, CryptionUtils.decryptionWithDESEde(key24, CryptionUtils.encryptionWithDESEde(key24, DATA)));
		// a 16 byte key K1K2 is K1K2K1
		byte[] key16 = Arrays.copyOf(key24, 16);
		System.arraycopy(key24, 0, key24, 16, 8);
		byte[] encrypted = CryptionUtils.encryptionWithDESEde("DESede/ECB/NoPadding", key16, new byte[8]);
		assertArrayEquals(new byte[8], CryptionUtils.decryptionWithDESEde("DESede/ECB/NoPadding", key24, encrypted));
		try {
			// A size of 168 bits gave 24 bytes above; 100 bits is not an accepted size, so an
			// exception is required.
			DESEdeCipher.getRandomSecret(100);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void rsaWithExponents() throws Exception {
		RSACipher.RSAKeyPair pair = RSACipher.createKeyPair();
		// Encryption uses the modulus and the public exponent, and decryption uses the private
		// exponent, all as byte arrays taken from createKeyPair.
		byte[] encrypted = CryptionUtils.encryptionWithRSA(pair.getModulus(), pair.getPublicExponent(), DATA);
		assertArrayEquals(DATA, CryptionUtils.decryptionWithRSA(pair.getModulus(), pair.getPrivateExponent(), encrypted));
	}

	@Test
	public void rsaWithHexExponents() throws Exception {
		RSACipher.RSAKeyPair pair = RSACipher.createKeyPair(512);
		RSACipher rsa = new RSACipher();
		// The upper-case digits and the surrounding white space check that initHexExponent accepts
		// both.
		rsa.initHexExponent(hex(pair.getModulus()).toUpperCase(), " " + hex(pair.getPublicExponent()) + "\n");
		byte[] encrypted = rsa.doFinal(DATA);
		assertArrayEquals(DATA, CryptionUtils.decryptionWithRSA(pair.getModulus(), pair.getPrivateExponent(), encrypted));
		// a modulus written without its leading zero byte is still positive
		byte[] modulus = Arrays.copyOfRange(pair.getModulus(), 1, pair.getModulus().length);
		rsa.initHexExponent(hex(modulus), hex(pair.getPublicExponent()));
		// Decryption with the same private exponent shows that the shortened text parses to the
		// same modulus.
		assertArrayEquals(DATA, CryptionUtils.decryptionWithRSA(modulus, pair.getPrivateExponent(), rsa.doFinal(DATA)));
		try {
			// 'g' is not a hex digit, so parsing must fail with IllegalArgumentException.
			rsa.initHexExponent("0g", "03");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void rsaWithEncodedKeys() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		// Here the keys come as JDK encodings: getEncoded gives X.509 for the public key and
		// PKCS#8 for the private key.
		byte[] encrypted = CryptionUtils.encryptionWithRSA(pair.getPublic().getEncoded(), DATA);
		assertArrayEquals(DATA, CryptionUtils.decryptionWithRSA(pair.getPrivate().getEncoded(), encrypted));
		try {
			// Passing the public encoding where a private key is expected must raise
			// InvalidKeyException.
			CryptionUtils.decryptionWithRSA(pair.getPublic().getEncoded(), encrypted);
			fail();
		} catch (InvalidKeyException expected) {
		}
	}

	private static String hex(byte[] data) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new HexEncoder().encode(data, 0, data.length, out);
		// Hex digits are ASCII, so decoding the stream as US-ASCII reproduces them exactly.
		return out.toString("US-ASCII");
	}
}
