/*
 * Fetches a URL with a blocking GET, ten-second connect and read timeouts, and returns the body as
 * UTF-8 text.
 */
package com.hg.sdksupport;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {
	/**
	 * GET url?params; returns the body, or "" when the request fails.
	 */
	public static String sendGet(String url, String params) {
		try {
			// params is appended unencoded after a question mark, so it must already be
			// URL-encoded.
			HttpURLConnection conn = (HttpURLConnection) new URL(url + "?" + params).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
