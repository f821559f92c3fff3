/*
 * Question record fixed at construction. Only the title has a getter, so the date, description and
 * questioner are held but cannot be read from outside this class.
 */
package com.lorvalix.ezagriculture.bean;

import java.util.Date;

/**
 * 问题 (演示数据用): 标题, 提问日期, 描述, 提问人.
 */
public class QuestionEntity {
    private String questionTitle;
    private Date questionDate;
    private String questionDescription;
    private String questioner;

    public String getQuestionTitle() {
        return questionTitle;
    }

    public QuestionEntity(String questionTitle, Date questionDate, String questionDescription, String questioner) {
        this.questionTitle = questionTitle;
        this.questionDate = questionDate;
        this.questionDescription = questionDescription;
        this.questioner = questioner;
    }
}
