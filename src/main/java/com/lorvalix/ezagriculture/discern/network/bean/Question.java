package com.lorvalix.ezagriculture.discern.network.bean;

/**
 * 社区问题 (QuestionService); 与 net.bean.Question 不同. 没有调用方读取它的字段.
 */
public class Question {
}
