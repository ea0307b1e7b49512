/*
 * Copies five text fields of a detail response map into one CarDetailAuthModel. The constructor
 * rejects a null map and stores it, and initHotcarlistData builds the model. Each
 * initHotcarlistData call replaces the earlier model, and getModel returns null until the first
 * call.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.netlib.model.CarDetailAuthModel;

import java.util.Map;

public class GetCarDetailAuthModel {
    Map<String, Object> mResultMap;
    private CarDetailAuthModel model;

    /**
     * Key names are held as instance fields; the "Abstract" value ends up in the model's intro
     * field.
     */
    private String Title = "Title";
    private String Logo = "Logo";
    private String Abstract = "Abstract";
    private String Content = "Content";
    private String Identify = "Identify";

    public GetCarDetailAuthModel(Map<String, Object> resultMap) throws NetException{
        if (resultMap == null) {
            throw new NetException(33, "resultMap is null!");
        }
        this.mResultMap = resultMap;
    }

    public void initHotcarlistData() {
        model = new CarDetailAuthModel();
        String title = String.valueOf(mResultMap.get(Title));
        String logo = String.valueOf(mResultMap.get(Logo));
        String intro = String.valueOf(mResultMap.get(Abstract));
        String content = String.valueOf(mResultMap.get(Content));
        String identify = String.valueOf(mResultMap.get(Identify));

        model.setTitle(title);
        model.setIntro(intro);
        model.setLogo(logo);
        model.setContent(content);
        model.setIdentify(identify);

    }

    public CarDetailAuthModel getModel() {
        return model;
    }

}
