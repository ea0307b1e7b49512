package com.cyderix.maichebao.common.listener;

import com.ralvadex.netlib.model.BrandSelectedModel;

/**
 * The type constants tell listeners whether a brand or series was chosen and whether the choice is
 * unlimited.
 */
public interface BrandChangeListener {
    /**
     * 类型：品牌
     */
    int TYPE_BRAND = 1;
    /**
     * 类型：车系
     */
    int TYPE_SERIALS = 2;
    /**
     * 类型：品牌 无限制
     */
    int TYPE_BRAND_UNLIMIT = 3;
    /**
     * 类型：车系 无限制
     */
    int TYPE_SERIALS_UNLIMIT = 4;
    /**
     * 品牌或车系选择变化时回调
     * @param mModel
     * @param type
     */
    void onBrandChange(BrandSelectedModel mModel, int type);

}
