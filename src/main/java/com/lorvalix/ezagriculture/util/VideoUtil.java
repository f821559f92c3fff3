/*
 * A URL counts as video only if it ends in "mp4", case-sensitively; a null url throws.
 */
package com.lorvalix.ezagriculture.util;

//定义视频工具类
public class VideoUtil {
    public static boolean isVidoe(String url){
        if(url.endsWith("mp4")){
            return true;
        }else{
            return false;
        }
    }
}
