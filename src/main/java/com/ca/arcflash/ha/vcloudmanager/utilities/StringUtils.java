/*
 * Three unrelated static helpers: a reflective dump of an object's fields, an MD5 hex digest of a
 * string, and a host extractor for URLs. The private constructor prevents instances.
 */
package com.ca.arcflash.ha.vcloudmanager.utilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static string helpers.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static String object2String(Object obj) {
		if (obj == null) {
			return "null";
		}

		StringBuilder sb = new StringBuilder();
		sb.append(obj.getClass().getSimpleName()).append('[');

		boolean first = true;
		// getDeclaredFields covers only the runtime class, so inherited fields such as the
		// VCloudObject id and name are left out, and the JDK does not fix the order of the fields.
		for (Field field : obj.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
				continue;
			}

			if (!first) {
				sb.append(", ");
			}
			first = false;

			sb.append(field.getName()).append('=');
			try {
				field.setAccessible(true);
				sb.append(field.get(obj));
			}
			catch (Exception e) {
				// A field whose value cannot be read prints ? instead of ending the dump.
				sb.append('?');
			}
		}

		return sb.append(']').toString();
	}

	public static String md5(String text) {
		if (text == null) {
			return null;
		}

		byte[] digest;
		try {
			digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		}
		catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}

		StringBuilder sb = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// Masking with 0xF undoes sign extension, so byte 0xAB gives a then b, and 0x05 gives
			// 0 then 5; each byte yields two lowercase hex digits, 32 in all.
			sb.append(Character.forDigit((b >> 4) & 0xF, 16));
			sb.append(Character.forDigit(b & 0xF, 16));
		}

		return sb.toString();
	}

	/**
	 * The host part of a URL, e.g. "vc.example.com" for "https://vc.example.com:443/sdk"; null when
	 * there is none.
	 */
	public static String getHostname(String url) {
		try {
			return new URI(url).getHost();
		}
		catch (Exception e) {
			// Both a URISyntaxException and a NullPointerException for a null url end up here.
			return null;
		}
	}
}
