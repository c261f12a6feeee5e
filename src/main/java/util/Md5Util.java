/*
 * Hex-encodes bytes and computes MD5 digests, either of a byte array (md5, then md5Hex through
 * toHex) or of a file, which fileMd5 streams through a DigestInputStream and formats with
 * hexString. Both hex paths give two lowercase digits per byte.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	public static final String MD5_ALGORITHM = "MD5";

	public static MessageDigest digest = null;
	public static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	public static final int MAX_LENGTH = 36;

	static {
		try {
			digest = MessageDigest.getInstance(MD5_ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
			// ignore
		}
	}

	/**
	 * 数字转成对应标识
	 */
	public static void appendHexByte(byte b, StringBuffer sb) {
		// Masking first undoes sign extension: byte -89 (0xA7) gives high 10 and low 7, so "a7" is
		// appended.
		int high = (b & 0xf0) >> 4;
		int low = b & 0x0f;
		sb.append(HEX_DIGITS[high]);
		sb.append(HEX_DIGITS[low]);
	}

	/**
	 * buffer转16进制字符串
	 */
	public static String toHex(byte[] buf) {
		return toHex(buf, 0, buf.length);
	}

	/**
	 * buffer转16进制字符串
	 */
	public static String toHex(byte[] buf, int start, int len) {
		// Reads buf[start] through buf[start+len-1]; the range must lie inside buf, and a len of 0
		// gives an empty string.
		StringBuffer sb = new StringBuffer(len * 2);
		for (int i = start, end = start + len; i < end; i++) {
			appendHexByte(buf[i], sb);
		}
		return sb.toString();
	}

	/**
	 * 求md5
	 */
	public static byte[] md5(byte[] input) {
		byte[] retval = null;
		try {
			MessageDigest md = MessageDigest.getInstance(MD5_ALGORITHM);
			md.update(input);
			retval = md.digest();
		} catch (NoSuchAlgorithmException ex) {
			// ignore
		}
		return retval;
	}

	/**
	 * md5
	 */
	public static String md5Hex(byte[] input) {
		return toHex(md5(input));
	}

	public static String hexString(byte[] b) {
		String ret = "";
		for (int i = 0; i < b.length; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			// Pads single-digit values, so 0x0F becomes "0f" rather than "f".
			if (hex.length() == 1) {
				hex = '0' + hex;
				ret += hex;
			} else {
				ret += hex;
			}
			if (i < b.length - 1) {
				ret = ret + "";
			}
		}
		return ret;
	}

	public static String fileMd5(File file) {
		String ret = "";
		FileInputStream fis = null;
		DigestInputStream dis = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance(MD5_ALGORITHM);
			fis = new FileInputStream(file);
			dis = new DigestInputStream(fis, md5);
			byte[] buffer = new byte[256 * 1024];
			// Each read also updates the digest, so draining the stream hashes the whole file in
			// 256 KiB chunks.
			while (dis.read(buffer) > 0)
				;
			md5 = dis.getMessageDigest();
			byte[] b = md5.digest();

			ret = hexString(b);
		} catch (Exception e) {

		} finally {
			try {
				dis.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		// Stays the empty string if opening, reading or hashing throws.
		return ret;
	}
}
