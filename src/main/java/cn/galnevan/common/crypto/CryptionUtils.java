/*
 * Static one-shot wrappers that run a byte array through RSACipher, DESCipher, DESEdeCipher or
 * AESCipher in a single call. Every method builds a new cipher object, sets its key, calls doFinal
 * once and returns the result, so no cipher or key is kept between calls and the class holds no
 * state. Each overload without a transformation string forwards to the one that takes it, passing
 * that cipher class's DEFAULT_CIPHERMODE. The boolean given to each constructor is true on every
 * encryption path and false on every decryption path, and checked exceptions from key setup and
 * doFinal pass straight to the caller.
 */
package cn.galnevan.common.crypto;

import cn.galnevan.common.crypto.cryption.AESCipher;
import cn.galnevan.common.crypto.cryption.DESCipher;
import cn.galnevan.common.crypto.cryption.DESEdeCipher;
import cn.galnevan.common.crypto.cryption.RSACipher;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class CryptionUtils {
	/**
	 * Forwards to the transformation overload below with RSACipher.DEFAULT_CIPHERMODE, handing
	 * modulus and pubExponent on unchanged.
	 */
	public static byte[] encryptionWithRSA(byte[] modulus,byte[] pubExponent,byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException{
		return encryptionWithRSA(RSACipher.DEFAULT_CIPHERMODE, modulus, pubExponent, data);
	}
	/**
	 * initExponent is called on a fresh cipher before doFinal, so the key comes only from these
	 * two raw arrays and nothing carries over from an earlier call.
	 */
	public static byte[] encryptionWithRSA(String transformation,byte[] modulus,byte[] pubExponent,byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException{
		RSACipher cipher = new RSACipher(transformation,true);
		cipher.initExponent(modulus, pubExponent);
		return cipher.doFinal(data);
	}
	
	public static byte[] encryptionWithRSA(byte[] pubKey,byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException{
		return encryptionWithRSA(RSACipher.DEFAULT_CIPHERMODE, pubKey, data);
	}
	/**
	 * Unlike the modulus/exponent form, this takes the whole key as one byte array and passes it
	 * to initKey, so RSACipher alone decides what encoding the array must have.
	 */
	public static byte[] encryptionWithRSA(String transformation,byte[] pubKey,byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException{
		RSACipher cipher = new RSACipher(transformation,true);
		cipher.initKey(pubKey);
		return cipher.doFinal(data);
	}
	
	public static byte[] decryptionWithRSA(byte[] modulus,byte[] priExponent,byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException{
		return decryptionWithRSA(RSACipher.DEFAULT_CIPHERMODE, modulus, priExponent, data);
	}
	/**
	 * Mirrors the modulus/exponent encryption overload step for step, differing only in the false
	 * constructor flag and in taking the exponent named as the private one.
	 */
	public static byte[] decryptionWithRSA(String transformation,byte[] modulus,byte[] priExponent,byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException{
		RSACipher cipher = new RSACipher(transformation,false);
		cipher.initExponent(modulus, priExponent);
		return cipher.doFinal(data);
	}
	
	public static byte[] decryptionWithRSA(byte[] privateKey,byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException{
		return decryptionWithRSA(RSACipher.DEFAULT_CIPHERMODE, privateKey, data);
	}
	/**
	 * Whole-key counterpart of the initKey encryption path; privateKey goes to initKey unchanged.
	 */
	public static byte[] decryptionWithRSA(String transformation,byte[] privateKey,byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException{
		RSACipher cipher = new RSACipher(transformation,false);
		cipher.initKey(privateKey);
		return cipher.doFinal(data);
	}
	
	public static byte[] encryptionWithDES(byte[] secretKey, byte[] data) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException{
		return encryptionWithDES(DESCipher.DEFAULT_CIPHERMODE, secretKey, data);
	}
	
	/**
	 * No key length is checked here; secretKey goes to initKey exactly as given.
	 */
	public static byte[] encryptionWithDES(String transformation,byte[] secretKey, byte[] data) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException{
		DESCipher des = new DESCipher(transformation, true);
		des.initKey(secretKey);
		return des.doFinal(data);
	}
	
	public static byte[] decryptionWithDES(byte[] secretKey, byte[] data) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException{
		return decryptionWithDES(DESCipher.DEFAULT_CIPHERMODE, secretKey, data);
	}
	/**
	 * Decryption twin of the DES transformation overload; only the constructor flag differs.
	 */
	public static byte[] decryptionWithDES(String transformation,byte[] secretKey, byte[] data) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException{
		DESCipher des = new DESCipher(transformation, false);
		des.initKey(secretKey);
		return des.doFinal(data);
	}
	
	public static byte[] encryptionWithDESEde(byte[] secretKey, byte[] data) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException{
		return encryptionWithDESEde(DESEdeCipher.DEFAULT_CIPHERMODE,secretKey, data);
	}
	/**
	 * Same shape as the DES methods but with DESEdeCipher; both DES families declare
	 * NoSuchAlgorithmException, which the AES methods do not.
	 */
	public static byte[] encryptionWithDESEde(String transformation,byte[] secretKey, byte[] data) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException{
		DESEdeCipher desede = new DESEdeCipher(transformation,true);
		desede.initKey(secretKey);
		return desede.doFinal(data);
	}
	
	public static byte[] decryptionWithDESEde(byte[] secretKey, byte[] data) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException{
		return decryptionWithDESEde(DESEdeCipher.DEFAULT_CIPHERMODE, secretKey, data);
	}
	public static byte[] decryptionWithDESEde(String transformation,byte[] secretKey, byte[] data) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException{
		DESEdeCipher desede = new DESEdeCipher(transformation,false);
		desede.initKey(secretKey);
		return desede.doFinal(data);
	}
	
	public static byte[] encryptionWithAES(byte[] secretKey, byte[] data) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException{
		return encryptionWithAES(AESCipher.DEFAULT_CIPHERMODE, secretKey, data);
	}
	/**
	 * The AES overloads declare only InvalidKeyException, IllegalBlockSizeException and
	 * BadPaddingException, so the AESCipher constructor and initKey raise no checked
	 * algorithm-lookup exception here.
	 */
	public static byte[] encryptionWithAES(String transformation,byte[] secretKey, byte[] data) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException{
		AESCipher aes = new AESCipher(transformation, true);
		aes.initKey(secretKey);
		return aes.doFinal(data);
	}
	
	public static byte[] decryptionWithAES(byte[] secretKey, byte[] data) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException{
		return decryptionWithAES(AESCipher.DEFAULT_CIPHERMODE, secretKey, data);
	}
	/**
	 * Decryption twin of the AES transformation overload; like every method here it creates its
	 * cipher per call, so concurrent callers share no cipher object.
	 */
	public static byte[] decryptionWithAES(String transformation,byte[] secretKey, byte[] data) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException{
		AESCipher aes = new AESCipher(transformation,false);
		aes.initKey(secretKey);
		return aes.doFinal(data);
	}
}
