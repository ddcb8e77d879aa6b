/*
 * Converts ints to strings through a Cipher with a fixed key and back, and falls back to plain
 * decimal text when the cipher throws.
 */
package com.zensarel.game.jump2.support;

public class NumberCodec {

	private Cipher codec;

	public NumberCodec() {
		codec = new Cipher(new char[] { 'C', 'H', 'A', 'N', 'G', 'E', '_', 'K', 'E', 'Y' });
	}

	public String encode(int number) {
		String result;

		try {
			result = codec.encrypt(String.valueOf(number));
		} catch (Exception e) {
			Logger.info(e.getMessage());
			result = String.valueOf(number);
		}

		return result;
	}

	public int decode(String encoded) {
		int number = 0;

		try {
			// Plain numbers are read directly, so values stored by the fallback decode too; if
			// decryption or parsing also fails, 0 is returned.
			number = Integer.parseInt(encoded);
		} catch (Exception e) {
			Logger.info(e.getMessage());
			try {
				number = Integer.parseInt(codec.decrypt(encoded));
			} catch (Exception e2) {
				Logger.info(e2.getMessage());
			}
		}

		return number;
	}
}
