/*
 * Pairs a question with its answer so both can be passed as one object; neither the constructors
 * nor the setters check for null.
 */
package com.lorvalix.ezagriculture.bean;

/**
 * 专家响应实体类
 *
 */
public class ExpertResponseEntity {

	/**
	 * 答案实体类
	 */
	private AnswerEntity answerEntity;

	/**
	 * 问题实体类
	 */
	private QuestionEntity questionEntity;

	public AnswerEntity getAnswerEntity() {
		return answerEntity;
	}

	public void setAnswerEntity(AnswerEntity answerEntity) {
		this.answerEntity = answerEntity;
	}

	public QuestionEntity getQuestionEntity() {
		return questionEntity;
	}

	public void setQuestionEntity(QuestionEntity questionEntity) {
		this.questionEntity = questionEntity;
	}

	/**
	 * Stores both references as passed, so the answer and question stay shared with the caller.
	 */
	public ExpertResponseEntity(AnswerEntity answerEntity,
			QuestionEntity questionEntity) {
		super();
		this.answerEntity = answerEntity;
		this.questionEntity = questionEntity;
	}

	public ExpertResponseEntity() {
		super();
	}

}
