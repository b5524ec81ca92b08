/*
 * Wraps a DES cipher held by the Cipher base class. The constructor sets the transformation and
 * the direction, and initKey turns raw key bytes into a DES key spec and initializes the internal
 * cipher. getRandomSecret supplies such key bytes.
 */
package cn.galnevan.common.crypto.cryption;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: DES加密器
 */
public class DESCipher extends Cipher {

	public DESCipher() {
		this(true);
	}

	public DESCipher(boolean encrypt) {
		this(DEFAULT_CIPHERMODE, encrypt);
	}

	public DESCipher(String mode, boolean encrypt) {
		super(mode, encrypt);
	}

	public final static String DEFAULT_CIPHERMODE = "DES/ECB/PKCS5Padding";

	/**
	 * 随机产生DES密钥
	 * @return 生成的密钥
	 */
	public static byte[] getRandomSecret() {
		try {
			// 密钥生成
			KeyGenerator keyGen = KeyGenerator.getInstance("DES");
			// 56 is the effective key size in bits; the encoded key is 8 bytes, parity bits
			// included.
			keyGen.init(56);
			SecretKey key = keyGen.generateKey();

			return key.getEncoded();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void initKey(byte[] akey) throws InvalidKeyException {
		SecretKeySpec skeySpec = new SecretKeySpec(akey, "DES");
		if (encrypting) {
			getInternalCipher().init(javax.crypto.Cipher.ENCRYPT_MODE, skeySpec);
		} else {
			getInternalCipher().init(javax.crypto.Cipher.DECRYPT_MODE, skeySpec);
		}
	}

}
