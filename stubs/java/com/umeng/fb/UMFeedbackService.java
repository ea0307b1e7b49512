// Stand-in for the Umeng feedback SDK: instead of its feedback screen, asks for a mail app to write
// to the feedback address with a feedback subject.
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UMFeedbackService {
	public static final String FEEDBACK_ADDRESS = "feedback@carmarket.example";
	public static final String FEEDBACK_SUBJECT = "意见反馈";

	public static void openUmengFeedbackSDK(Context context) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_ADDRESS));
		intent.putExtra(Intent.EXTRA_SUBJECT, FEEDBACK_SUBJECT);
		// a chooser: with no mail app it says so instead of failing
		Intent chooser = Intent.createChooser(intent, FEEDBACK_SUBJECT);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
