/*
 * Holds an ordered list of questions and shuffles it in place with iter random pairwise swaps; a
 * draw that picks the same position twice does nothing.
 */
package world.easysolution.testframework.test;

import java.util.List;
import java.util.Random;

public class Test {
	public List<Question> qa;

	public void randomizeTest(int iter) {
		Random rand = new Random();
		for(int i=0;i < iter; i++) {
			int pos1 = Question.randInt(rand, 0, qa.size() - 1);
			int pos2 = Question.randInt(rand, 0, qa.size() - 1);
			if(pos1 != pos2) {
				Question q = qa.get(pos1);
				qa.set(pos1, qa.get(pos2));
				qa.set(pos2, q);
			}
		}
	}
	
	public int size() {
		return qa == null ? 0 : qa.size(); 
	}
}
