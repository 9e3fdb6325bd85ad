/*
 * Performs blocking GETs through one helper that sets timeouts, checks for status 200 and reads
 * the whole body, then returns it as text or a decoded image.
 */
package com.quaratia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Network access for the weather API. The fetches block, so they are called off the UI thread.
 */
public class HttpURL {

	/**
	 * Sends a GET and returns the body as UTF-8 text, or null when the request fails or the answer
	 * is not 200.
	 */
	public static String sendHttpURL(Context context, String url) {
		byte[] body = get(url);
		// Decoded as UTF-8 whatever charset the response declares.
		return body == null ? null : new String(body, StandardCharsets.UTF_8);
	}

	/** Fetches an image and decodes it, or returns null. */
	public static Bitmap getImageFromNet(Context context, String url) {
		byte[] body = get(url);
		// decodeByteArray itself yields null when the bytes are not an image it can decode.
		return body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
	}

	/** True when there is an active network and it is connected. */
	public static boolean networkStatusOK(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo is null with no default network, which is checked first to avoid a
		// NullPointerException.
		return info != null && info.isConnected();
	}

	private static byte[] get(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Milliseconds: a server that accepts but never answers ends in an IOException after
			// 10 s instead of blocking forever.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			// Any other status, even another 2xx code, returns null before the body is read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on success, non-200 and failure alike, releasing the connection.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
