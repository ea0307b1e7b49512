package com.ralvadex.netlib.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralvadex.commonlib.util.ImageCacheUtil;
import com.ralvadex.commonlib.util.Logger;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.SellCarModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖车网络请求
 */
@SuppressWarnings("unused")
public class SellNetUtil {
    /**
     * Target size given to ImageCacheUtil as width then height.
     */
    private static final int mHeight = 480;
    private static final int mWidth = 640;

    public static List<byte[]> getBytes(Context mContext, SellCarModel mSellCarModel, String mPath) {
        List<byte[]> mList = new ArrayList<>();
        // A photo that NetUtil.isNull reports as null is skipped, and setBytes adds nothing for
        // one whose conversion yields null. The list can therefore hold fewer than six entries,
        // kept in photo order 01 to 06.
        if (!NetUtil.isNull(mSellCarModel.getCar_photo_01())) {
            setBytes(mContext, mList, mSellCarModel.getCar_photo_01(), mPath);
        }
        if (!NetUtil.isNull(mSellCarModel.getCar_photo_02())) {
            setBytes(mContext, mList, mSellCarModel.getCar_photo_02(), mPath);
        }
        if (!NetUtil.isNull(mSellCarModel.getCar_photo_03())) {
            setBytes(mContext, mList, mSellCarModel.getCar_photo_03(), mPath);
        }
        if (!NetUtil.isNull(mSellCarModel.getCar_photo_04())) {
            setBytes(mContext, mList, mSellCarModel.getCar_photo_04(), mPath);
        }
        if (!NetUtil.isNull(mSellCarModel.getCar_photo_05())) {
            setBytes(mContext, mList, mSellCarModel.getCar_photo_05(), mPath);
        }
        if (!NetUtil.isNull(mSellCarModel.getCar_photo_06())) {
            setBytes(mContext, mList, mSellCarModel.getCar_photo_06(), mPath);
        }
        return mList;
    }

    public static void setBytes(Context mContext, List<byte[]> mList, String mUrl, String mPath) {
        String mUrlTmp = mUrl;
        if (mUrl.startsWith("http://")) {
            String fileName = AsyncImageLoader.getFilePath(mUrl);
            mUrl = mPath + fileName;
            // 下载到缓存目录，后面从同一路径读取
            AsyncImageLoader.loadImageFromUrl(mContext, mUrl, mUrlTmp);
        }
        byte[] bytes;
        ImageCacheUtil mImageCacheUtil = new ImageCacheUtil(mWidth, mHeight);
        Bitmap bitmap = mImageCacheUtil.getResizedBitmap(mUrl, null, null, null);
        bytes = mImageCacheUtil.bitmapToBytes(bitmap);
        // When conversion gives null, nothing is added, so a failed photo leaves no gap in the
        // list.
        if (bytes != null) {
            Logger.i("sellcar", "图片bytes ：" + bytes.length);
            mList.add(bytes);
        }
    }

}
