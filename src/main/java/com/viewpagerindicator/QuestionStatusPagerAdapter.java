/*
 * Lets a pager report, for each position below getCount, whether that question is unanswered,
 * right or wrong.
 */
package com.viewpagerindicator;

public interface QuestionStatusPagerAdapter {
	public final static int QUESTION_STATUS_NOT_ANSWERED = 0;
	public final static int QUESTION_STATUS_RIGHT_ANSWER = 1;
	public final static int QUESTION_STATUS_WRONG_ANSWER = 2;
	
	
	public int getQuestionStatus(int pos);
	public int getCount();
}
