/*
 * Plain data holder for one answer: its text, the date it was given and the expert who gave it,
 * set through the three-argument constructor or one setter at a time.
 */
package com.lorvalix.ezagriculture.bean;

import java.util.Date;

/**
 * 答案实体类
 *
 */
public class AnswerEntity {

	/**
	 * 答案描述
	 */
	private String answerDesripton;
	/**
	 * 答案日期
	 */
	private Date answerDate;
	/**
	 * 回答此问题的 专家
	 */
	private ExpertEntity expert;

	public String getAnswerDesripton() {
		return answerDesripton;
	}

	public void setAnswerDesripton(String answerDesripton) {
		this.answerDesripton = answerDesripton;
	}

	public Date getAnswerDate() {
		return answerDate;
	}

	public void setAnswerDate(Date answerDate) {
		this.answerDate = answerDate;
	}

	public ExpertEntity getExpert() {
		return expert;
	}

	public void setExpert(ExpertEntity expert) {
		this.expert = expert;
	}

	/**
	 * Keeps the passed references as they are, so later changes to the caller's Date object show
	 * through getAnswerDate.
	 */
	public AnswerEntity(String answerDesripton, Date answerDate, ExpertEntity expert) {
		super();
		this.answerDesripton = answerDesripton;
		this.answerDate = answerDate;
		this.expert = expert;
	}

	public AnswerEntity() {
		super();
	}
}
