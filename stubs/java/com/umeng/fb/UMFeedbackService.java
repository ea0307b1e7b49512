// Stand-in for the Umeng feedback SDK: instead of its feedback screen, opens the user's mail app
// with a feedback subject.
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UMFeedbackService {
	public static final String FEEDBACK_SUBJECT = "意见反馈";

	public static void openUmengFeedbackSDK(Context context) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, FEEDBACK_SUBJECT);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
