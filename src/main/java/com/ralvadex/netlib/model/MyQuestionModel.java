/*
 * Describes one question in a question list: ids, several reply and view counts, a solved flag,
 * title, body, times and place names, each with a plain getter and setter. Instances can be
 * serialized. Nothing here checks or links the values, so the counts are only what the caller
 * stored.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

public class MyQuestionModel implements Serializable{

    /**
     * A fixed serialVersionUID lets serialized instances be read back after compatible field
     * changes; changing the number makes existing streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private int qoid;//问题表 ID
    private int replycount;//答案个数
    /**
     * Stored as an int, not a boolean, so callers compare it against numbers.
     */
    private int issolve;//是否解决过
    private int evid;//车型ID
    private int viewcount;//查看数
    private int userreplyCount;//用户回答的数量
    private int answercoutn;//经销商回答的数量
    private int dealerreplycount;//经销商回复的数量
    private String title;//问题标题
    /**
     * Times are kept as the strings received, with no date parsing, so their format and ordering
     * are up to the caller.
     */
    private String lastreplytime;//最后回复时间
    private String createtime;//创建时间
    private String body;//问题内容
    private String brandname;//问题所属品牌
    private String categories;//分类
    private String cityname;//地域
    private String pvcName;//省份
    /**
     * answertype and isNewAsk have no stated meaning in this class; like every int field, they
     * read 0 until set.
     */
    private int answertype;

    private int isNewAsk;

    public int getQoid() {
        return qoid;
    }

    public void setQoid(int qoid) {
        this.qoid = qoid;
    }

    public int getReplycount() {
        return replycount;
    }

    public void setReplycount(int replycount) {
        this.replycount = replycount;
    }

    public int getIssolve() {
        return issolve;
    }

    public void setIssolve(int issolve) {
        this.issolve = issolve;
    }

    public int getEvid() {
        return evid;
    }

    public void setEvid(int evid) {
        this.evid = evid;
    }

    public int getViewcount() {
        return viewcount;
    }

    public void setViewcount(int viewcount) {
        this.viewcount = viewcount;
    }

    public int getUserreplyCount() {
        return userreplyCount;
    }

    public void setUserreplyCount(int userreplyCount) {
        this.userreplyCount = userreplyCount;
    }

    /**
     * Accessor names follow the field spelling, so callers use getAnswercoutn and setAnswercoutn
     * exactly as written.
     */
    public int getAnswercoutn() {
        return answercoutn;
    }

    public void setAnswercoutn(int answercoutn) {
        this.answercoutn = answercoutn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLastreplytime() {
        return lastreplytime;
    }

    public void setLastreplytime(String lastreplytime) {
        this.lastreplytime = lastreplytime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    /**
     * dealerreplycount is declared beside answercoutn, but its accessors sit here, after the
     * location fields.
     */
    public int getDealerreplycount() {
        return dealerreplycount;
    }

    public void setDealerreplycount(int dealerreplycount) {
        this.dealerreplycount = dealerreplycount;
    }

    public String getPvcName() {
        return pvcName;
    }

    public void setPvcName(String pvcName) {
        this.pvcName = pvcName;
    }

    public int getAnswertype() {
        return answertype;
    }

    public void setAnswertype(int answertype) {
        this.answertype = answertype;
    }

    public int getIsNewAsk() {
        return isNewAsk;
    }

    public void setIsNewAsk(int isNewAsk) {
        this.isNewAsk = isNewAsk;
    }

}
