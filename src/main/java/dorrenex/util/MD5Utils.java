/*
 * Computes MD5 digests: the byte form returns the raw 16-byte hash, and the string form hashes the
 * UTF-8 bytes and renders the result as lowercase hex.
 */
package dorrenex.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	public static String md5(String s) {
		if (s == null) {
			return null;
		}
		try {
			// Signum 1 makes the digest read as positive, and toString(16) drops leading zeros, so
			// a digest whose first byte is 0x0f gives 31 characters, not 32.
			return new BigInteger(1, md5(s.getBytes("utf-8"))).toString(16);
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	public static byte[] md5(byte[] bytes) {
		try {
			MessageDigest md5er = MessageDigest.getInstance("MD5");
			md5er.update(bytes, 0, bytes.length);
			return md5er.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new AssertionError(e);
		}
	}
}
