/*
 * Runs TwittApp against a local TwitterStub that accepts only ann:secret. The tests check the
 * resulting toast and the status stored under ann, and also that an empty password brings up an
 * alert.
 */
package com.cyvenix.virtualcompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.TwitterStub;

@RunWith(RobolectricTestRunner.class)
public class TwittAppTest {

	private String twitt(String pass) throws Exception {
		// The statuses map is static, so clearing it stops one test's post from showing up in the
		// next.
		TwitterStub.statuses.clear();
		// Port 0 makes the server take a free port, which is read back for the URL.
		HttpServer server = TwitterStub.start(0, "ann:secret");
		// Twitter.sendTwit reads this property on each send.
		System.setProperty("twitter.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/statuses/update.xml");
		TwittApp app = Robolectric.setupActivity(TwittApp.class);
		((EditText) app.findViewById(R.id.username)).setText("ann");
		((EditText) app.findViewById(R.id.password)).setText(pass);
		// The toast is read and the server stopped right after the click, so the test relies on
		// the post finishing inside performClick.
		app.findViewById(R.id.btnTwitt).performClick();
		server.stop(0);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void twittButtonPostsFixedMessage() throws Exception {
		assertEquals("Twitt sent.", twitt("secret"));
		assertEquals("Use this awsome compass app for android.. ", TwitterStub.statuses.get("ann"));
	}

	@Test
	public void wrongPasswordPostsNothingAndShowsFailure() throws Exception {
		// The 401 comes from the stub, and "Unauthorized" is the standard reason phrase for that
		// status.
		assertEquals("Twitt failed: 401 Unauthorized", twitt("wrong"));
		assertNull(TwitterStub.statuses.get("ann"));
		// With an empty password the app shows an alert dialog instead of posting, so the returned
		// toast text is ignored here.
		twitt("");
		assertEquals("Please enter Username and password.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
