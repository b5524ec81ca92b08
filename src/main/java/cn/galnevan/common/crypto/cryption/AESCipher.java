/*
 * Wraps an AES cipher held by the Cipher base class. A constructor fixes the transformation and
 * the direction. An initKey overload then builds an AES key spec from raw bytes and initializes
 * the internal cipher for that direction. getRandomSecret produces key bytes that initKey accepts.
 */
package cn.galnevan.common.crypto.cryption;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: AES加密器(密钥长度支持128,192,256)
 */
public class AESCipher extends Cipher {

	public AESCipher() {
		this(true);
	}

	public AESCipher(boolean encrypt) {
		this(DEFAULT_CIPHERMODE, encrypt);
	}

	public AESCipher(String mode, boolean encrypt) {
		super(mode, encrypt);
	}

	// 密钥长度支持128，192，256
	public final static String DEFAULT_CIPHERMODE = "AES/ECB/PKCS5Padding";

	// 使用密钥和初始向量初始化
	public void initKey(byte[] akey, byte[] iv)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// The IV overload needs a mode that takes an IV, such as CBC set through the
		// three-argument constructor; under the default ECB mode, JCE rejects an IV with
		// InvalidAlgorithmParameterException.
		SecretKeySpec skeySpec = new SecretKeySpec(akey, "AES");
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		if (isEncrypting()) {
			getInternalCipher().init(javax.crypto.Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
		} else {
			getInternalCipher().init(javax.crypto.Cipher.DECRYPT_MODE, skeySpec, ivSpec);
		}
	}

	@Override
	public void initKey(byte[] key) throws InvalidKeyException {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		if (isEncrypting()) {
			getInternalCipher().init(javax.crypto.Cipher.ENCRYPT_MODE, skeySpec);
		} else {
			getInternalCipher().init(javax.crypto.Cipher.DECRYPT_MODE, skeySpec);
		}
	}

	/**
	 * 生成随机密钥
	 * 
	 * @param keylength 密钥长度(128,192,256)
	 * @return 生成的密钥
	 */
	public static byte[] getRandomSecret(int keylength) {
		try {
			// 密钥生成
			KeyGenerator keyGen = KeyGenerator.getInstance("AES");
			// The length is in bits, so 128 yields a 16-byte key; an unsupported length makes init
			// throw an unchecked InvalidParameterException.
			keyGen.init(keylength);// 指定密钥长度
			SecretKey key = keyGen.generateKey();// 生成密钥

			return key.getEncoded();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when the provider lacks AES, so callers must handle a null result.
		return null;
	}
}
