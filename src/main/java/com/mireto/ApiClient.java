/*
 * Sends a form-encoded POST and returns the response body as text. The parameters are encoded into
 * one body first, then written on a fresh connection. Only a 200 answer is read; every other
 * outcome throws.
 */
package com.mireto;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class ApiClient {
	// posts params form-encoded and answers the response body; a failure throws
	public static String http_post(String url, Map<String, Object> params, Object unused) throws Exception {
		// Pairs are joined with '&', and each key and value is URL-encoded as UTF-8. A null value
		// becomes the text "null" through the "" + concatenation. For example, {a=1, b=x y} gives
		// a=1&b=x+y, in the map's iteration order.
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (body.length() > 0) body.append('&');
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode("" + entry.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200, including other 2xx codes, throws with the code in the
			// message, so the caller gets no body in that case.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream res = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read answers -1 at end of stream, so the loop ends there.
			for (int n; (n = in.read(buf)) > 0; ) res.write(buf, 0, n);
			in.close();
			return res.toString("UTF-8");
		} finally {
			// Runs on the exception paths too, so a failed request still releases its connection.
			conn.disconnect();
		}
	}
}
