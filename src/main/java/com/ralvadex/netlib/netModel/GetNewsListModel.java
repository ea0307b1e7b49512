/*
 * Turns the map of one news-list response into NewsModel objects. The constructor reads the
 * newstocarlist collection and passes each entry, in iteration order, through convertToNewsModel
 * before appending it to mLists, and getLists returns that same list. A RequestErrorInfo is also
 * built from the whole response map. While converting, entries can also supply a total count,
 * which is kept in mAllCount.
 */
package com.ralvadex.netlib.netModel;

import android.text.TextUtils;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.NewsModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetNewsListModel {
	private List<NewsModel> mLists = new ArrayList<NewsModel>();
	/**
	 * -1 marks the total as not yet read; convertToNewsModel fills it from the first entry with a
	 * non-empty AllCount and leaves it alone for later entries.
	 */
	private int mAllCount = -1;
	public final static String NEWSTOCARLIST = "newstocarlist";
	public final static String NEWSID = "NewsId";
	public final static String TITLE = "Title";
	public final static String PUBLISHTIME = "PublishTime";
	public final static String ALLCOUNT = "AllCount";
	private RequestErrorInfo mRequestErrorInfo;

	public GetNewsListModel(Map<String, Object> resultMap)
			throws NetException {
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		mRequestErrorInfo = new RequestErrorInfo(resultMap);
		@SuppressWarnings("unchecked")
		Collection<Map<String, Object>> newsModels = (Collection<Map<String, Object>>) resultMap
				.get(NEWSTOCARLIST);
		// A missing list key leaves mLists empty rather than failing.
		if (newsModels != null) {
			Iterator<Map<String, Object>> it = newsModels
					.iterator();
			while (it.hasNext()) {
				NewsModel tempNewsModel = new NewsModel();
				convertToNewsModel(it.next(), tempNewsModel);
				mLists.add(tempNewsModel);
			}
		}
	}

	private void convertToNewsModel(Map<String, Object> resultMap,
			NewsModel newsModel) {
		newsModel.setNewsId(NetUtil.getValueOfInt(
				String.valueOf(resultMap.get(NEWSID)), 0));
		newsModel.setTitle(String.valueOf(resultMap.get(TITLE)), false);
		// String.valueOf turns a missing key into the text "null", which the parse below rejects.
		String parsePublishTime = String.valueOf(resultMap.get(PUBLISHTIME));
		/* 修改日期格式为yyyy-MM-dd */
		try {
			// A value in yyyy/MM/dd form is reprinted with dashes. Any text the slash pattern
			// cannot parse, a missing value included, is replaced by the current day in
			// yyyy-MM-dd.
			DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
			Date dDate = format.parse(parsePublishTime);
			DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
			String reTime = format2.format(dDate);
			newsModel.setTime(reTime);

		} catch (ParseException e) {
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String reTime = format.format(new Date());
			newsModel.setTime(reTime);
		}
		// String.valueOf maps a missing AllCount to "null", so the emptiness test only skips
		// entries whose value is an empty string.
		if ((mAllCount < 0) && !TextUtils.isEmpty(String.valueOf(resultMap.get(ALLCOUNT)))) {
			mAllCount = NetUtil.getValueOfInt(String.valueOf(resultMap.get(ALLCOUNT)), -1);
		}

	}

	public List<NewsModel> getLists() {
		return mLists;
	}

	public RequestErrorInfo getRequestErrorInfo() {
		return mRequestErrorInfo;
	}

}
