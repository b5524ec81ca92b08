/*
 * Wraps an RSA cipher held by the Cipher base class, initializing it with a public key when
 * encrypting and a private key when decrypting. Keys arrive either as encoded bytes through
 * initKey, or as a modulus and exponent through initExponent and its hex variant, which rebuild
 * the key with the private key-spec helpers. createKeyPair goes the other way: it generates a
 * pair, exports the modulus and both exponents into an RSAKeyPair, and those bytes can be fed back
 * into initExponent.
 */
package cn.galnevan.common.crypto.cryption;

import cn.galnevan.common.crypto.encoders.Hex;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * @Description: RSA加密器
 */
public class RSACipher extends Cipher {
	boolean encrypting;

	public RSACipher() {
		this(true);
	}

	public RSACipher(boolean encrypt) {
		this(DEFAULT_CIPHERMODE, encrypt);
	}

	public RSACipher(String mode, boolean encrypt) {
		super(mode, encrypt);
	}

	public final static String DEFAULT_CIPHERMODE = "RSA/ECB/PKCS1Padding";

	@Override
	public void initKey(byte[] akey) throws InvalidKeyException {
		javax.crypto.Cipher rsaCipher = getInternalCipher();
		try {
			KeyFactory keyfactory = KeyFactory.getInstance("RSA");
			// Encrypting expects an X.509 SubjectPublicKeyInfo encoding; decrypting expects a
			// PKCS#8 private-key encoding.
			if (isEncrypting()) {
				X509EncodedKeySpec x509eks = new X509EncodedKeySpec(akey);
				rsaCipher.init(javax.crypto.Cipher.ENCRYPT_MODE, keyfactory.generatePublic(x509eks));
			} else {
				PKCS8EncodedKeySpec pkcs8eks = new PKCS8EncodedKeySpec(akey);
				rsaCipher.init(javax.crypto.Cipher.DECRYPT_MODE, keyfactory.generatePrivate(pkcs8eks));
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
			// A malformed encoding reaches callers as the declared InvalidKeyException.
			throw new InvalidKeyException();
		}
	}

	public void initExponent(byte[] modulus,byte[] exponent)
			throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
		javax.crypto.Cipher rsaCipher = getInternalCipher();
		// Pass the public exponent when the instance encrypts and the private exponent when it
		// decrypts, with the same modulus in both cases.
		if (isEncrypting())
			rsaCipher.init(javax.crypto.Cipher.ENCRYPT_MODE, getPublicKey(modulus, exponent));
		else
			rsaCipher.init(javax.crypto.Cipher.DECRYPT_MODE, getPrivateKey(modulus, exponent));
	}

	public void initHexExponent(String modulus,String exponent)
			throws NoSuchAlgorithmException, InvalidKeyException, InvalidKeySpecException {
		initExponent(Hex.decode(modulus),Hex.decode(exponent));
	}

	/**
	 * 生成密钥对模数（Modulus）与指数（Exponent）
	 * 
	 * @return RSA密钥
	 */
	public static RSAKeyPair createKeyPair() {
		return createKeyPair(1024);
	}

	/**
	 * @param keylength 密钥长度
	 * @return RSA密钥
	 */
	public static RSAKeyPair createKeyPair(int keylength) {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(keylength);
			KeyPair keypair = generator.genKeyPair();
			PublicKey publickey = keypair.getPublic();
			PrivateKey privatekey = keypair.getPrivate();
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			RSAPrivateKeySpec privateKeySpec = keyFactory.getKeySpec(privatekey, RSAPrivateKeySpec.class);
			RSAPublicKeySpec publicKeySpec = keyFactory.getKeySpec(publickey, RSAPublicKeySpec.class);
			RSAKeyPair pair = new RSAKeyPair();
			// toByteArray gives a two's-complement form, so a 1024-bit modulus with its top bit
			// set becomes 129 bytes with a leading zero. getPublicKey and getPrivateKey read the
			// bytes as unsigned, so the round trip yields the same numbers.
			pair.setModulus(privateKeySpec.getModulus().toByteArray());
			pair.setPrivateExponent(privateKeySpec.getPrivateExponent().toByteArray());
			pair.setPublicExponent(publicKeySpec.getPublicExponent().toByteArray());
			return pair;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException ex) {
			ex.printStackTrace();
		}
		// Null is returned when RSA or its key specs are unavailable.
		return null;
	}

	private PrivateKey getPrivateKey(byte[] modulus, byte[] privateExponent)
			throws NoSuchAlgorithmException, InvalidKeySpecException {
		// Signum 1 treats the bytes as an unsigned big-endian magnitude, so a leading zero byte
		// and a set top bit both parse to the same positive value.
		BigInteger modulusKey = new BigInteger(1, modulus);
		BigInteger privateKey = new BigInteger(1, privateExponent);
		RSAPrivateKeySpec keyspec = new RSAPrivateKeySpec(modulusKey, privateKey);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PrivateKey key = keyFactory.generatePrivate(keyspec);
		return key;
	}

	private PublicKey getPublicKey(byte[] modulus, byte[] publicExponent)
			throws NoSuchAlgorithmException, InvalidKeySpecException {
		BigInteger modulusKey = new BigInteger(1, modulus);
		BigInteger publicKey = new BigInteger(1, publicExponent);
		RSAPublicKeySpec keyspec = new RSAPublicKeySpec(modulusKey, publicKey);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey key = keyFactory.generatePublic(keyspec);
		return key;
	}

	/**
	 * Plain holder of the exported key parts; the setters store the given arrays without copying,
	 * so the holder and its callers share them.
	 */
	public static class RSAKeyPair {
		byte[] modulus;
		byte[] privateExponent;
		byte[] publicExponent;

		public byte[] getModulus() {
			return modulus;
		}

		public void setModulus(byte[] modulus) {
			this.modulus = modulus;
		}

		public byte[] getPrivateExponent() {
			return privateExponent;
		}

		public void setPrivateExponent(byte[] privateExponent) {
			this.privateExponent = privateExponent;
		}

		public byte[] getPublicExponent() {
			return publicExponent;
		}

		public void setPublicExponent(byte[] publicExponent) {
			this.publicExponent = publicExponent;
		}
	}
}
