package com.cyderix.maichebao.common.listener;

import com.ralvadex.netlib.model.CitySelectedModel;

/**
 * The values are not in order: municipality is 4, after the unlimited types 2 and 3.
 */
public interface CityChangeListener {
    
    /**
     * 类型：城市
     */
    int TYPE_CITY = 1;
    /**
     * 类型：直辖市
     */
    int TYPE_MUNICIPALITY = 4;
    /**
     * 类型：全国 无限制
     */
    int TYPE_COUNTRY_UNLIMIT = 2;
    /**
     * 类型：城市 无限制
     */
    int TYPE_CITY_UNLIMIT = 3;

    /**
     * 城市选择变化时回调
     * @param mModel
     * @param type
     */
    void onCityChange(CitySelectedModel mModel, int type);
}
