/*
 * Plain mutable holder of text fields describing a car series, with one getter and setter per
 * field and no validation or defaults, so every field stays null until its setter is called.
 */
package com.cyderix.maichebao.common.model;

/**
 * 车系简介
 *
 */
public class SerialIntro {
    /**
     * Field names start with a capital letter, unlike the setter parameters, so the setters assign
     * without this; setDebug is the exception because its lowercase field clashes with its
     * parameter.
     */
    private String Name;
    private String CoverPhoto;
    private String MasterID;
    private String Introduction;
    private String LogoInfo;
    private String debug;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCoverPhoto() {
        return CoverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        CoverPhoto = coverPhoto;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getLogoInfo() {
        return LogoInfo;
    }

    public void setLogoInfo(String logoInfo) {
        LogoInfo = logoInfo;
    }

    public String getDebug() {
        return debug;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }
}
