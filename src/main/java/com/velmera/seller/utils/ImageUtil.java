/*
 * Resolves image locations. A null or empty path becomes an empty string, and a path that contains
 * no "http" and is not an existing local file gets BASE_PHOTO_URL prepended.
 */
package com.velmera.seller.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * 图片工具类
 *
 */
public class ImageUtil {
    private static String BASE_PHOTO_URL = "";

    /**
     * 处理图片地址,如果图片地址不完整,补充url补全
     * @param url 图片地址
     * @return 完整的图片地址
     */
    public static String getImageUrl(String url){

        if (!TextUtils.isEmpty(url)) {

            if (!url.contains("http") && !(new File(url)).isFile()) {
                url =  BASE_PHOTO_URL+url;

            }
        }else {
            url="";

        }     return url;

    }
}
