/*
 * Extends the base car detail bean with seller and video data: vendor name, type, address and a
 * coordinate string, a completion rate, and a video id with its flag and share marker. It adds
 * only fields with plain getters and setters, and inherits the rest, including Serializable, from
 * BaseCarDetailModel.
 */
package com.cyderix.maichebao.common.model;

/**
 * 中古车详情Model
 */
public class CarDetailModel extends BaseCarDetailModel {

    private String completeRate;
    /**
     * 车商类型
     */
    private String vendorType;
    /**
     * 此字段是确定视频车如果如果分享车源后的分享时所需要的表示；现只做视频车的标示，如果其它车也需要使用，需要讨论增加。
     */
    private String videoUnique;
    private String vendorName;
    /**
     * 卖家地址
     */
    private String vendorAddress;
    /**
     * 卖家经纬度（逗号分隔）
     */
    private String mapInfo;
    /**
     * 视频id
     */
    private int videoId;
    /**
     * 是否是视频车
     */
    private boolean isVideoCar;

    public String getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(String completeRate) {
        this.completeRate = completeRate;
    }

    public String getVendorType() {
        return vendorType;
    }

    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }

    public String getVideoUnique() {
        return videoUnique;
    }

    public void setVideoUnique(String videoUnique) {
        this.videoUnique = videoUnique;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorAddress() {
        return vendorAddress;
    }

    public void setVendorAddress(String vendorAddress) {
        this.vendorAddress = vendorAddress;
    }

    public String getMapInfo() {
        return mapInfo;
    }

    /**
     * The seller coordinates are kept as one comma-separated String; no method here splits or
     * checks it.
     */
    public void setMapInfo(String mapInfo) {
        this.mapInfo = mapInfo;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    /**
     * The field keeps the is prefix but the accessors drop it, so bean introspection exposes a
     * property named videoCar.
     */
    public boolean isVideoCar() {
        return isVideoCar;
    }

    public void setVideoCar(boolean videoCar) {
        isVideoCar = videoCar;
    }
}
