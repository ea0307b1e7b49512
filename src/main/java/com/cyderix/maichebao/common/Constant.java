/*
 * Holds shared constants: the list page size, integer type codes used for token requests, browser
 * and Android, and gallery image size in pixels.
 */
package com.cyderix.maichebao.common;

public class Constant {
	
	
	public static final int PAGE_SIZE = 20;
	
	//参与Token交换的第三方请求。type=4表示卖车。
	public static final int SELL_CAR_TOKEN_TYPE = 4;
	
	public static final int OLD_CHANGE_CAR_TOKEN_TYPE = 4;
	
	//Android type
	public static final int ANDROID_TYPE = 15;
	
	
	/******************************* 浏览器对应参数 *************************/	
	public static final int TOKENTYPE = 3;
	
	public static final int GALLERY_IMAGE_WIDTH = 300;	
	public static final int GALLERY_IMAGE_HEIGHT = 300;
	
}
