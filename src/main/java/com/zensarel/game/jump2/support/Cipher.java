/*
 * encrypt turns a string into PBE cipher text and returns it as one-line Base64, and decrypt
 * reverses both steps. Each call builds a fresh key and cipher from the password, the salt and the
 * iteration count, so both directions need the same password.
 */
package com.zensarel.game.jump2.support;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import android.util.Base64;

/**
 * Password based encryption of short strings (the saved best score, see NumberCodec).
 * The cipher text is Base64 with padding, so it never parses as a number.
 */
public class Cipher {

	private static final String ALGORITHM = "PBEWithMD5AndDES";
	/**
	 * PBEWithMD5AndDES needs an 8-byte salt, and these eight ASCII characters give exactly that.
	 */
	private static final byte[] SALT = "jump2sal".getBytes();
	private static final int ITERATIONS = 20;

	private final char[] password;

	public Cipher(char[] password) {
		this.password = password;
	}

	public String encrypt(String value) throws GeneralSecurityException {
		// getBytes uses the default charset, as new String in decrypt does, so a round trip on one
		// platform gives back the same text.
		byte[] bytes = cipher(javax.crypto.Cipher.ENCRYPT_MODE).doFinal(value.getBytes());
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public String decrypt(String value) throws GeneralSecurityException {
		// Base64.DEFAULT also accepts encrypt's NO_WRAP output; a wrong password usually fails
		// here with a padding error, which is a GeneralSecurityException.
		byte[] bytes = cipher(javax.crypto.Cipher.DECRYPT_MODE).doFinal(Base64.decode(value, Base64.DEFAULT));
		return new String(bytes);
	}

	private javax.crypto.Cipher cipher(int mode) throws GeneralSecurityException {
		SecretKey key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(password));
		javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(ALGORITHM);
		cipher.init(mode, key, new PBEParameterSpec(SALT, ITERATIONS));
		return cipher;
	}
}
