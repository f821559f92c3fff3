package com.lorvalix.ezagriculture.net.bean;

/**
 * 未读消息数 (messages/unViewedCount); 没有调用方读取它的字段.
 */
public class UnreadMessageCountResp {
}
