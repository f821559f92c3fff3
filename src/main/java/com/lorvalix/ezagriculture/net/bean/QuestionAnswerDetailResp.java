/*
 * A read-only response that groups one Question, its list of Answer entries and one Expert. All
 * three are null until they are filled.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.util.List;

/**
 * 问答详情: 提问, 回复列表和被提问的专家.
 */
public class QuestionAnswerDetailResp {
    private Question question;
    private List<Answer> answerList;
    private Expert specialist;

    public Question getQuestion() {
        return question;
    }

    public List<Answer> getAnswerList() {
        return answerList;
    }

    public Expert getSpecialist() {
        return specialist;
    }
}
