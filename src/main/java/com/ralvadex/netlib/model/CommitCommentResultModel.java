/*
 * Carries the result of submitting a comment. The message and status are held directly, and every
 * comment field is read and written through one SellCarYicheDealerCommentModel. That inner model
 * is created once per instance and never replaced, so the flat accessors and
 * getSellCarYicheDealerCommentModel always share the same data.
 */
package com.ralvadex.netlib.model;

public class CommitCommentResultModel {
    private String msg;
    private int status;
    private SellCarYicheDealerCommentModel sellCarYicheDealerCommentModel;
    
    {
        // The initializer runs before any constructor body, so the delegating accessors never meet
        // a null inner model.
        sellCarYicheDealerCommentModel = new SellCarYicheDealerCommentModel();
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCommentID() {
        return sellCarYicheDealerCommentModel.getCommentID();
    }

    public void setCommentID(String commentID) {
        sellCarYicheDealerCommentModel.setCommentID(commentID);
    }

    public int getUserID() {
        return sellCarYicheDealerCommentModel.getUserID();
    }

    public void setUserID(int userID) {
        sellCarYicheDealerCommentModel.setUserID(userID);
    }

    public String getUserName() {
        return sellCarYicheDealerCommentModel.getUserName();
    }

    public void setUserName(String userName) {
        sellCarYicheDealerCommentModel.setUserName(userName);
    }

    public String getContent() {
        return sellCarYicheDealerCommentModel.getContent();
    }

    public void setContent(String content) {
        sellCarYicheDealerCommentModel.setContent(content);
    }

    /**
     * Local names differ from the inner model's: getDealerId maps to getDealerID, and getCreatTime
     * maps to getCreateTime.
     */
    public int getDealerId() {
        return sellCarYicheDealerCommentModel.getDealerID();
    }

    public void setDealerId(int dealerId) {
        sellCarYicheDealerCommentModel.setDealerID(dealerId);
    }

    public float getScore() {
        return sellCarYicheDealerCommentModel.getScore();
    }

    public void setScore(float score) {
        sellCarYicheDealerCommentModel.setScore(score);
    }

    public String getCreatTime() {
        return sellCarYicheDealerCommentModel.getCreateTime();
    }

    public void setCreatTime(String creatTime) {
        sellCarYicheDealerCommentModel.setCreateTime(creatTime);
    }

    /**
     * Returns the live inner instance, so changes made through it show up in the delegating
     * getters.
     */
    public SellCarYicheDealerCommentModel getSellCarYicheDealerCommentModel() {
        return sellCarYicheDealerCommentModel;
    }
}
