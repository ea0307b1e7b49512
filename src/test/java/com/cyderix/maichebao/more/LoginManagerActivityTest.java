/*
 * Checks by itself that the login screen refuses a user name with no password: the click shows a
 * toast and the activity does not finish. The test starts no TestServer.
 */
package com.cyderix.maichebao.more;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.more.ui.LoginManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerActivityTest {

	@Test
	public void anEmptyPasswordIsRefused() {
		LoginManagerActivity activity = Robolectric.buildActivity(LoginManagerActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.more_manager_user)).setText("tester");
		activity.findViewById(R.id.more_manager_login).performClick();
		// Only checks that a toast appeared, not what it says.
		assertNotNull(ShadowToast.getLatestToast());
		assertFalse(activity.isFinishing());
	}
}
