/*
 * Holds one multiple-choice question: its text, its answer strings, the 1-based position of the
 * right answer and an image path. It shuffles the answers by random pairwise swaps and keeps the
 * right-answer position on the same answer.
 */
package world.easysolution.testframework.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Question {
	public String question;
	public List<String> answer = new ArrayList<String>();
	public int indexOfRightAnswer = 0;
	public String imagePath;
	
	/**
	 * Returns a value from min to max, both ends included; for example, min 0 and max 2 calls
	 * nextInt(3) and gives 0, 1 or 2.
	 */
	public static int randInt(Random rand, int min, int max) {
	    // nextInt is normally exclusive of the top value,
	    // so add 1 to make it inclusive
	    return rand.nextInt((max - min) + 1) + min;
	}
	
	public void randomize(Random rand, int maxAnswerCount, int iter) {
		for(int i=0;i < iter; i++) {
			int pos1 = randInt(rand, 0, maxAnswerCount - 1);
			int pos2 = randInt(rand, 0, maxAnswerCount - 1);
			if(pos1 != pos2)
				replaceAnswerPos(pos1, pos2);
		}
	}
	
	public void randomize(Random rand, int iter) {
		for(int i=0;i < iter; i++) {
			int pos1 = randInt(rand, 0, answer.size() - 1);
			int pos2 = randInt(rand, 0, answer.size() - 1);
			if(pos1 != pos2)
				replaceAnswerPos(pos1, pos2);
		}
	}
	
	private void replaceAnswerPos(int pos1, int pos2) {
			String temp = answer.get(pos1);
			answer.set(pos1, answer.get(pos2));
			answer.set(pos2, temp);
			
			// indexOfRightAnswer is 1-based, while pos1 and pos2 are 0-based list indexes, so
			// swapping positions 0 and 2 when the right answer is 1 moves it to 3.
			if(indexOfRightAnswer == pos1+1) {
				indexOfRightAnswer = pos2+1;
			} else if(indexOfRightAnswer == pos2+1)
				indexOfRightAnswer = pos1+1;
			
	}
}
