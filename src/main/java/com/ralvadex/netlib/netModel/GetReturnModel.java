/*
 * Wraps the Result sub-map of a call's reply into a ReturnModel. The constructor used decides
 * which of two layouts is read for the message and the return code. A null response map leaves the
 * model in its initial state and throws nothing.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.ReturnModel;

import java.util.Map;

/**
 * 接口返回结果实体类
 */
public class GetReturnModel {

    public static final String RESULT = "Result";
    public static final String RETURN = "Return";
    public static final String OUTMSG = "OutMsg";
    public static final String MSG = "Msg";
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_NEW_SELL_CONSIGN = 1;
    private ReturnModel model = new ReturnModel();

    @SuppressWarnings("unchecked")
    public GetReturnModel(Map<String, Object> resultMap) throws NetException {
        if (null != resultMap) {
            Map<String, Object> result = (Map<String, Object>) resultMap.get(RESULT);
            model.setOutMsg(String.valueOf(result.get(OUTMSG)));

            // The cast requires Return to arrive as an Integer; any other type throws
            // ClassCastException.
            model.setResout((Integer) result.get(RETURN));
        }
    }

    @SuppressWarnings("unchecked")
    public GetReturnModel(Map<String, Object> resultMap, int type) throws NetException {
        // Any type other than TYPE_NEW_SELL_CONSIGN, TYPE_DEFAULT included, leaves the model
        // untouched. This layout reads Msg instead of OutMsg and passes Return as text to
        // NetUtil.getValueOfInt with 0 as the second argument.
        if (type == TYPE_NEW_SELL_CONSIGN && null != resultMap){
            Map<String, Object> result = (Map<String, Object>) resultMap.get(RESULT);
            model.setOutMsg(String.valueOf(result.get(MSG)));
            model.setResout(NetUtil.getValueOfInt(String.valueOf(result.get(RETURN)), 0));
        }

    }

    public ReturnModel getModel() {
        return model;
    }
}
