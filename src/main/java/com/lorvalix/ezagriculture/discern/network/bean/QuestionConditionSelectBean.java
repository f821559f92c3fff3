package com.lorvalix.ezagriculture.discern.network.bean;

import java.util.List;

/**
 * 一组问题条件 (res/xml/question_condition_select.xml 的 condition) 和它的选项.
 */
public class QuestionConditionSelectBean {
    private String code;
    private String name;
    private List<QuestionConditionBean> list;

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

    public List<QuestionConditionBean> getList() {
        return list;
    }

    public void setList(List<QuestionConditionBean> list) {
        this.list = list;
    }
}
