/*
 * Sends a status update as a form-encoded POST with HTTP Basic credentials and reports the outcome
 * in a long toast. The endpoint comes from the twitter.url system property, falling back to the
 * built-in address, so tests can point it at a local server.
 */
package com.twitter;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

public class Twitter {
	private Context context;

	public Twitter(Context context) {
		this.context = context;
	}

	// Posts msg as the user's status at the twitter.url setting; shows the outcome.
	public void sendTwit(String user, String pass, String msg) {
		String result;
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("twitter.url",
					"http://twitter.com/statuses/update.xml")).openConnection();
			con.setDoOutput(true);
			con.setRequestProperty("Authorization", "Basic "
					+ Base64.encodeToString((user + ":" + pass).getBytes("UTF-8"), Base64.NO_WRAP));
			OutputStream out = con.getOutputStream();
			out.write(("status=" + URLEncoder.encode(msg, "UTF-8")).getBytes("UTF-8"));
			out.close();
			// Only 200 counts as success, so a 201 or a redirect status is reported as a failure.
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				result = "Twitt sent.";
			} else {
				result = "Twitt failed: " + con.getResponseCode() + " " + con.getResponseMessage();
			}
		} catch (Exception ex) {
			// Any exception, such as an unreachable host or a refused connection, becomes the
			// failure text instead of propagating.
			result = "Twitt failed: " + ex.toString();
		}
		Toast.makeText(context, result, Toast.LENGTH_LONG).show();
	}
}
