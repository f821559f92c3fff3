package com.lorvalix.ezagriculture.discern.network.bean;

/**
 * 发布问题的请求体 (QuestionService.publishQuestion/photoFlower); 没有调用方.
 */
public class QuestionPublish {
}
