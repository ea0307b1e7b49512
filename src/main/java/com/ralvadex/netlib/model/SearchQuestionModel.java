/*
 * Holds one question returned by a search. It has ids, a channel, a reply count, a solved state, a
 * title and times, the matched body and reply text, and brand and category names with their short
 * spellings. The STATUS constants name three solved-state choices, including an all option;
 * nothing in the class ties them to the stored fields.
 */
package com.ralvadex.netlib.model;

public class SearchQuestionModel {
    private int mQoid;// 问题表 ID
    private int mChannel_Id;// 频道编号
    private int mReplycount;// 回答数量
    private int mIssolve;// 解决问题状态 0未解决，1已解决
    private String mTitle;// 标题
    /**
     * Times are plain strings with no parsing, so their format is whatever the caller set.
     */
    private String mLastreplytime;// 最后回复时间
    private String mLastmodifytime;// 最后编辑时间
    private String mCreatetime;// 创建时间
    /**
     * mBody and mReplybody hold text from the matched content, stored as received.
     */
    private String mBody;// 搜索到的内容中的Body
    private String mReplybody;// 搜索到的内容中的ReplyBody
    private String mBrandname;// 品牌名
    private String mBrandspell;// 品牌名拼音缩写
    private String mCategories;// 分类名
    private String mCatespell;// 分类名拼音缩写
    /*
     * 状态 全部、已解决、未解决
     */
    public static final int STATUS_ALL = -1;
    /**
     * STATUS_UN_SOLVE and STATUS_SOLVE match the 0 and 1 listed for mIssolve. STATUS_ALL is -1,
     * outside that pair, and stands for all.
     */
    public static final int STATUS_UN_SOLVE = 0;
    public  static final int STATUS_SOLVE = 1;
    
    public int getQoid() {
        return mQoid;
    }

    public void setQoid(int qoid) {
        this.mQoid = qoid;
    }

    public int getReplycount() {
        return mReplycount;
    }

    public void setReplycount(int replycount) {
        this.mReplycount = replycount;
    }

    public int getIssolve() {
        return mIssolve;
    }

    /**
     * Stores any int as given, with no check against 0, 1 or the STATUS constants, so a value such
     * as 2 passes through.
     */
    public void setIssolve(int issolve) {
        this.mIssolve = issolve;
    }

    /**
     * The accessors keep the underscore from the field name, as getChannel_Id and setChannel_Id.
     */
    public int getChannel_Id() {
        return mChannel_Id;
    }

    public void setChannel_Id(int channel_Id) {
        this.mChannel_Id = channel_Id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getLastreplytime() {
        return mLastreplytime;
    }

    public void setLastreplytime(String lastreplytime) {
        this.mLastreplytime = lastreplytime;
    }

    public String getCreatetime() {
        return mCreatetime;
    }

    public void setCreatetime(String createtime) {
        this.mCreatetime = createtime;
    }

    public String getLastmodifytime() {
        return mLastmodifytime;
    }

    public void setLastmodifytime(String lastmodifytime) {
        this.mLastmodifytime = lastmodifytime;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        this.mBody = body;
    }

    public String getReplybody() {
        return mReplybody;
    }

    public void setReplybody(String replybody) {
        this.mReplybody = replybody;
    }

    public String getBrandname() {
        return mBrandname;
    }

    public void setBrandname(String brandname) {
        this.mBrandname = brandname;
    }

    public String getBrandspell() {
        return mBrandspell;
    }

    public void setBrandspell(String brandspell) {
        this.mBrandspell = brandspell;
    }

    public String getCategories() {
        return mCategories;
    }

    public void setCategories(String categories) {
        this.mCategories = categories;
    }

    public String getCatespell() {
        return mCatespell;
    }

    public void setCatespell(String catespell) {
        this.mCatespell = catespell;
    }
}
