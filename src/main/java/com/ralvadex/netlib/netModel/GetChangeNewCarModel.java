/*
 * Converts the NewsList array of a response into ChangeNewCarModel items, decoding each title and
 * reformatting each publish time. The list is created first, so a response without NewsList still
 * yields an empty list. convertToNewsModel handles the elements in order. A failure in date or
 * title handling is caught per field: that field stays unset and the rest of the item is kept.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Base64;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.ChangeNewCarModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetChangeNewCarModel {
    private static final String NEWSLIST = "NewsList";
    private static final String NEWSID = "NewsId";
    private static final String TOTALPVCOUNT = "TotalPvCount";
    private static final String CSID = "CsId";
    private static final String CSNAME = "CsName";
    private static final String CITYID = "CityId";
    private static final String PUBLISHTIME = "PublishTime";
    private static final String TITLE = "Title";
    private static final String ID = "id";
    private List<ChangeNewCarModel> mList;

    public GetChangeNewCarModel(Map<String, Object> resultMap) throws NetException {
        mList = new ArrayList<ChangeNewCarModel>();

        if (resultMap == null) throw new NetException(33, "resultMap is null!");

        Collection<Map<String, Object>> newsModels = (Collection<Map<String, Object>>) resultMap.get(NEWSLIST);
        if (newsModels == null) return;

        Iterator<Map<String, Object>> it = newsModels.iterator();
        while (it.hasNext()) {
            ChangeNewCarModel tempNewsModel = new ChangeNewCarModel();
            convertToNewsModel(it.next(), tempNewsModel);
            mList.add(tempNewsModel);
        }
    }

    private void convertToNewsModel(Map<String, Object> resultMap, ChangeNewCarModel newsModel) {
        // The id key fills changeCarId, which is separate from NewsId.
        newsModel.setChangeCarId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(ID)), 0));
        newsModel.setNewsId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(NEWSID)), 0));
        newsModel.setTotalPvCount(NetUtil.getValueOfInt(String.valueOf(resultMap.get(TOTALPVCOUNT)), 0));
        newsModel.setCsId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CSID)), 0));
        newsModel.setCityId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CITYID)), 0));

        // Expects text in the yyyy/MM/dd HH:mm:ss pattern. The parsed instant goes to time as
        // epoch milliseconds, and a yyyy-MM-dd rendering of it is stored as publishTime.
        String publishTime = String.valueOf(resultMap.get(PUBLISHTIME));
        if (!Util.isNull(publishTime)) {
            try {
                // New SimpleDateFormat instances on each call, so no formatter state is shared
                // between items.
                DateFormat format1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                // If parsing throws, neither setTime nor setPublishTime runs, and the exception is
                // dropped without logging.
                Date date = format1.parse(publishTime);
                newsModel.setTime(date.getTime());
                publishTime = format2.format(date);
                newsModel.setPublishTime(publishTime);
            } catch (Exception e) {

            }
        }

        String title = String.valueOf(resultMap.get(TITLE));
        if (!NetUtil.isNull(title)) {
            try {
                // The decoded bytes become a String through new String(byte[]), which uses the
                // platform default charset. A decode error is printed and the title is left unset.
                byte[] resultByte = Base64.decode(title, 0);  // 解码

                String title1 = new String(resultByte);
                newsModel.setTitle(title1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // CsName is copied last and unconditionally, so it is set even when the time or title
        // steps failed.
        newsModel.setCsName(String.valueOf(resultMap.get(CSNAME)));
    }

    /**
     * @return list
     */
    public List<ChangeNewCarModel> getList() {
        return mList;
    }
}
