/*
 * Builds one NewsModel for a news article from a response map. After the null check (NetException
 * code 33), it wraps the whole map in a RequestErrorInfo. Only when ContentListInfo is present
 * does it pass each entry's pagecontent to the model and read the related vendor id, publish date,
 * title and author from the top-level map. Without ContentListInfo the model keeps its defaults.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.netlib.model.NewsModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * 资讯详情
 */
public class GetNewsInfoModel {
	private NewsModel mNewsModel = new NewsModel();
	private RequestErrorInfo mRequestErrorInfo;

	public GetNewsInfoModel(Map<String, Object> resultMap)
			throws NetException {
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		// Built before the ContentListInfo check, so the error info exists even when the content
		// is missing.
		mRequestErrorInfo=new RequestErrorInfo(resultMap);
		@SuppressWarnings("unchecked")
		Collection<Map<String, Object>> newsModels = (Collection<Map<String, Object>>) resultMap
				.get(CONTENTLISTINFO);
		if (newsModels != null) {
			for (Iterator<Map<String, Object>> iterator = newsModels.iterator(); iterator
					.hasNext();) {
				// Each entry's pagecontent is passed to setContentOfWeb in iteration order.
				Map<String, Object> tempMap = iterator.next();
				mNewsModel.setContentOfWeb(String.valueOf(tempMap
						.get(PAGECONTENT)),true);
			}
			if(resultMap.get(RELATEDVENDOR)!=null){
				// Needs an integer-looking relatedvendor; other text leaves the id unset.
				try {
					mNewsModel.setTvaId(Integer.parseInt(String.valueOf(resultMap
							.get(RELATEDVENDOR))));
				} catch (NumberFormatException e) {
				}
			}

			
			// 发布时间无法解析时使用当天日期
			String parsePublishTime = String.valueOf(resultMap.get(PUBLISHTIME));
			try {
				// parse reads only a leading yyyy-MM-dd and ignores any trailing text, so a value
				// with a time part is cut to its date before being formatted again with the same
				// pattern.
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date dDate = dateFormat.parse(parsePublishTime);
				DateFormat fDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				final String reTime = fDateFormat.format(dDate);
				mNewsModel.setTime(reTime);
			} catch (ParseException e) {
				DateFormat fDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				mNewsModel.setTime(fDateFormat.format(new Date()));
			}
			// title and author come from the top-level map, not from the ContentListInfo entries.
			mNewsModel.setTitle(String.valueOf(resultMap.get(TITLE)),true);
			mNewsModel.setAuthor(String.valueOf(resultMap.get(AUTHOR)));
		}
	}

	/**
	 * 全部参数
	 */
	public static final String CONTENTLISTINFO = "ContentListInfo";
	
	public static final String TITLE = "title";

	public static final String PAGECONTENT = "pagecontent";
	
	public static final String PUBLISHTIME = "publishtime";

	public static final String RELATEDVENDOR = "relatedvendor";
	
	public static final String AUTHOR = "author";
	

	public NewsModel getNewsModel() {
		return mNewsModel;
	}
	public RequestErrorInfo getRequestErrorInfo() {
		return mRequestErrorInfo;
	}
}
