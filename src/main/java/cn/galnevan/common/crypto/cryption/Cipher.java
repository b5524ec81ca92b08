/*
 * Wraps a JDK javax.crypto.Cipher built from a transformation string and records whether the
 * instance encrypts or decrypts. Subclasses implement initKey and reach the wrapped cipher through
 * getInternalCipher. doFinal passes the whole input to the wrapped cipher in one call, so a key
 * must be set first.
 */
package cn.galnevan.common.crypto.cryption;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * @Description: 加密器基类
 */
public abstract class Cipher {
	protected boolean encrypting;

	private final javax.crypto.Cipher internalCipher;

	/**
	 * @param mode 加密模式, 如 AES/CBC/PKCS5Padding
	 * @param encrypt true为加密, false为解密
	 */
	public Cipher(String mode, boolean encrypt) {
		this.encrypting = encrypt;
		try {
			internalCipher = javax.crypto.Cipher.getInstance(mode);
		} catch (GeneralSecurityException e) {
			// An unknown or unavailable transformation becomes an unchecked
			// IllegalArgumentException, so the constructor declares no checked exception.
			throw new IllegalArgumentException(e);
		}
	}

	public boolean isEncrypting() {
		return encrypting;
	}

	protected javax.crypto.Cipher getInternalCipher() {
		return internalCipher;
	}

	// 使用密钥初始化
	public abstract void initKey(byte[] key) throws InvalidKeyException;

	public byte[] doFinal(byte[] data) throws IllegalBlockSizeException, BadPaddingException {
		return internalCipher.doFinal(data);
	}
}
