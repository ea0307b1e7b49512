// Stand-in for the LetvCloud video SDK's video record.
package com.letvcloud;

public class LetvVideo {
	private String mVideoId;

	LetvVideo(String videoId) {
		mVideoId = videoId;
	}

	/**
	 * The preview image, served by the video host.
	 */
	public String getImage() {
		return LetvCloud.VIDEO_HOST_URL + mVideoId + ".jpg";
	}
}
