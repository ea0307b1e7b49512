// Stand-in for the LetvCloud video SDK: videos live on the plain http host m.autoportal.example,
// the image of video ID at /video/ID.jpg and the video of unique U at /video/U.mp4.
package com.letvcloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class LetvCloud {
	static final String VIDEO_HOST_URL = "http://m.autoportal.example/video/";

	public static void init(Context context, String userKey, String userUnique) {
	}

	/**
	 * Answers the handler later on the main thread with the LetvVideo of videoId.
	 */
	public void getVideo(final String videoId, final LetvResultHandler handler) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (videoId == null || videoId.length() == 0) {
					handler.onFailure();
				} else {
					handler.onSuccess(new LetvVideo(videoId));
				}
			}
		});
	}

	public void playVideo(String videoUnique, Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(VIDEO_HOST_URL + videoUnique + ".mp4"), "video/mp4");
		activity.startActivity(intent);
	}
}
