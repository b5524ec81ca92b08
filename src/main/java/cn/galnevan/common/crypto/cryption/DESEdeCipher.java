/*
 * Wraps a triple-DES cipher held by the Cipher base class, initialized in the direction chosen at
 * construction. initKey accepts 16- or 24-byte keys and widens 16-byte ones before building the
 * DESede key spec.
 */
package cn.galnevan.common.crypto.cryption;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: 3DES加密器
 */
public class DESEdeCipher extends Cipher {

	public DESEdeCipher() {
		this(true);
	}

	public DESEdeCipher(boolean encrypt) {
		this(DEFAULT_CIPHERMODE, encrypt);
	}

	public DESEdeCipher(String mode, boolean encrypt) {
		super(mode, encrypt);
	}

	// 默认加密模式
	public final static String DEFAULT_CIPHERMODE = "DESede/ECB/PKCS5Padding";

	@Override
	public void initKey(byte[] akey) throws InvalidKeyException {
		akey = desKey16to24(akey);
		// Any length other than 16 or 24 comes back as null and is reported as an invalid key; a
		// null input array instead fails on its length check.
		if (akey == null) {
			throw new InvalidKeyException();
		}
		SecretKeySpec skeySpec = new SecretKeySpec(akey, "DESede");
		if (encrypting) {
			getInternalCipher().init(javax.crypto.Cipher.ENCRYPT_MODE, skeySpec);
		} else {
			getInternalCipher().init(javax.crypto.Cipher.DECRYPT_MODE, skeySpec);
		}
	}

	/**
	 * 16字节秘钥扩展为24字节
	 * 
	 * @param keys 16或24字节的密钥
	 * @return 扩展后的密钥，长度不符时返回null
	 */
	private byte[] desKey16to24(byte[] keys) {
		if (keys.length == 24) {
			return keys;
		} else if (keys.length == 16) {
			byte[] rlt = new byte[24];
			System.arraycopy(keys, 0, rlt, 0, keys.length);
			// Copies the first 8 bytes to the tail, so a 16-byte key K1|K2 becomes K1|K2|K1: bytes
			// 0 to 15 followed by bytes 0 to 7 again.
			System.arraycopy(keys, 0, rlt, 16, 8);
			return rlt;
		}
		return null;
	}

	/**
	 * 生成随机密钥
	 * 
	 * @param keylength 密钥长度(112,168)
	 * @return 生成的密钥
	 */
	public static byte[] getRandomSecret(int keylength) {
		// Only the two-key (112) and three-key (168) bit sizes pass; anything else fails before a
		// generator is created.
		if (keylength != 112 && keylength != 168) {
			throw new IllegalArgumentException();
		}
		try {
			// 密钥生成
			KeyGenerator keyGen = KeyGenerator.getInstance("DESede");
			keyGen.init(keylength);// 指定密钥长度
			SecretKey key = keyGen.generateKey();// 生成密钥

			return key.getEncoded();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
}
