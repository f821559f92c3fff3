package com.lorvalix.ezagriculture.discern.network.bean;

/**
 * 问题条件里的一项 (res/xml/question_condition_*.xml 的 item).
 */
public class QuestionConditionBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
