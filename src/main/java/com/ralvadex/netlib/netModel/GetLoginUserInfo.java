/*
 * Copies the fields of a logged-in user's profile map into a LoginUserInfo, keeping every value,
 * numeric ones included, as text.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.netlib.model.LoginUserInfo;

import java.util.Map;

/**
 * 获取登陆之后用户的信息
 */

public class GetLoginUserInfo {
    private static final String USERAVATAR = "UserAvatar";
    private static final String USERID = "UserID";
    private static final String USERNAME = "UserName";
    private static final String MONEY = "Money";
    private static final String USERGRADE = "UserGrade";
    private static final String POSTCOUNT = "PostCount";

    private LoginUserInfo userInfo;
    /**
     * {"UserAvatar":"","UserID":...,"UserName":"...","Money":...,"UserGrade":...,"PostCount":...}
     */
    public GetLoginUserInfo(Map<String, Object> resultMap) throws NetException {
        if (resultMap == null)
            throw new NetException(33, "resultMap is null!");
        // Any absent key becomes the text "null" through String.valueOf. Money, grade and post
        // count are stored as strings and not parsed.
        String useravatar = String.valueOf(resultMap.get(USERAVATAR));
        String userid = String.valueOf(resultMap.get(USERID));
        String username = String.valueOf(resultMap.get(USERNAME));
        String money = String.valueOf(resultMap.get(MONEY));
        String usergrade = String.valueOf(resultMap.get(USERGRADE));
        String postcount = String.valueOf(resultMap.get(POSTCOUNT));
        userInfo = new LoginUserInfo();
        userInfo.setUserName(username);
        userInfo.setIcon(useravatar);
        userInfo.setUserid(userid);
        userInfo.setMoney(money);
        userInfo.setPostcount(postcount);
        userInfo.setUsergrade(usergrade);
    }

    /**
     * Returns the object filled in by the constructor.
     */
    public LoginUserInfo getModel() {
        return userInfo;
    }

}
