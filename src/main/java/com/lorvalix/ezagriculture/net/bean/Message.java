package com.lorvalix.ezagriculture.net.bean;

/**
 * 消息 (messages); 没有调用方读取它的字段.
 */
public class Message {
}
