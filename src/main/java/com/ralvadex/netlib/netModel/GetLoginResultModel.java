/*
 * Converts a login reply map into a LoginResultModel, taking message and status from the top level
 * and the user id and name from the nested data map.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.LoginResultModel;

import java.util.Map;

/**
 * 指定格式login请求返回值
 */

public class GetLoginResultModel {

    private static final String MESSAGE = "Message";
    private static final String STATUS = "Status";
    private static final String DATA = "Data";

    private static final String UID = "uid";
    private static final String UNAME = "uname";

    private LoginResultModel resultModel;


    /**
     * {"Message":"登录成功。","Status":0,
     * "Data":{"uid":"...","uname":"..."}}
     */
    public GetLoginResultModel(Map<String, Object> resultMap) throws NetException {
        if (resultMap == null)
            throw new NetException(33, "resultMap is null!");
        // Empty-string defaults remain when the reply has no Data map.
        String uid = "";
        String  uname = "";
        // Data must be a map here; any other type throws ClassCastException from this cast.
        Map<String, Object> resultMaps = (Map<String, Object>)resultMap.get(DATA);
        if (resultMaps != null) {
            // A missing uid or uname key inside Data gives the text "null" rather than an empty
            // string.
            uid = String.valueOf(resultMaps.get(UID));
            uname = String.valueOf(resultMaps.get(UNAME));
        }

        // Passes 1 as the second argument, where the other parsers in this package pass 0.
        int status = NetUtil.getValueOfInt(String.valueOf(resultMap.get(STATUS)), 1);
        String message = String.valueOf(resultMap.get(MESSAGE));
        resultModel = new LoginResultModel();
        resultModel.setMessage(message);
        resultModel.setStatus(status);
        resultModel.setUid(uid);
        resultModel.setUsername(uname);
    }


    public LoginResultModel getModel() {
        return resultModel;
    }
}
