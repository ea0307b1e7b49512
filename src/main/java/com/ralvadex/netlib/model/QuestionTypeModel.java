/*
 * Holds one question category as three Strings (id, name and group) through plain accessors.
 */
package com.ralvadex.netlib.model;

public class QuestionTypeModel {
    /**
     * The category id is a String here, not a number, so setting it involves no parsing.
     */
    private String mCateid;
    private String mCategoriename;
    private String mCateGroup;
    
    public String getCateid() {
        return mCateid;
    }
    public void setCateid(String cateid) {
        this.mCateid = cateid;
    }
    public String getCategoriename() {
        return mCategoriename;
    }
    public void setCategoriename(String categoriename) {
        this.mCategoriename = categoriename;
    }
    public String getCateGroup() {
        return mCateGroup;
    }
    public void setCateGroup(String cateGroup) {
        this.mCateGroup = cateGroup;
    }

}
