/*
 * Builds a Test from a text asset in one of two formats, chosen by the file suffix. It then
 * optionally shuffles the questions and answers and cuts the result to a set count.
 * loadTest(Context) reads the difficulty and theme path from Settings and calls the full loadTest,
 * which runs a parser, then randomizeTest, then constrainTest. union_tests and split_tests write
 * files to external storage: the first merges the distinct lines of every asset under test_union,
 * and the second writes each of those assets back out with the answers found in testAll.type2.txt.
 */
package world.easysolution.testframework.test;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import world.easysolution.testframework.utils.Settings;
import world.easysolution.testframework.utils.Utils;

public class TestLoader {


	public static Test loadTest(Context context) {
		// Difficulty 2 gives 10 questions and 3 gives 12; 1, which is the stored default, or any
		// other value gives 8.
		int constrainCount = 8;
		
		int dif = Settings.getCurrentDifficult(context);
		if(dif == 2) 
			constrainCount = 10;
		else if(dif == 3)
			constrainCount = 12;
			 
		return loadTest(context, Settings.getCurrentThemePath(context), true, constrainCount);
	}
	

	public static void randomizeTest(Test test) {
		// Makes five swap attempts per question; an empty test gives zero iterations, so randInt
		// is never called.
		int iter = test.size() * 5;
		Random rand = new Random();
		for(int i=0;i < iter; i++) {
			int pos1 = Question.randInt(rand, 0, test.size() - 1);
			int pos2 = Question.randInt(rand, 0, test.size() - 1);
			if(pos1 != pos2) {
				Question q = test.qa.get(pos1);
				test.qa.set(pos1, test.qa.get(pos2));
				test.qa.set(pos2, q);
			}
		}
	}
	
	public static Test constrainTest(Test test, int maxAnswers) {
		Test newTest = new Test();
		newTest.qa = new ArrayList<Question>();
		// Keeps the first maxAnswers questions in their current order, so after shuffling these
		// are a random subset; a shorter test is copied whole.
		for(int i=0; i < test.size() && newTest.size() < maxAnswers; i++)
			newTest.qa.add(test.qa.get(i));
		
		return newTest;
	}
	
	public static Test loadTest(Context context, String testPath, boolean dorandomize, int constrainSize ) {
		Test test;
		
		if(testPath.endsWith(".type2.txt"))
			test = parseSimpleTextTest2(context, testPath, dorandomize);
		else
			test = parseSimpleTextTest(context, testPath, dorandomize);
		if(dorandomize)
			randomizeTest(test);
		
		// A constrainSize of 0 means no limit.
		if(constrainSize != 0)
			test = constrainTest(test, constrainSize);
		
		return test;
	}

	/**
	 * Returns true when any two different positions hold equal strings; with fewer than two
	 * answers there is no pair, so it returns false.
	 */
	private static boolean isEqualAnswers(Question q) {
		for(int i=0;i < q.answer.size(); i++) {
			String answer1 = q.answer.get(i);
			for(int j=0;j < q.answer.size(); j++) {
				if(i != j) {
					String answer2 = q.answer.get(j);
					
					if(answer1.equals(answer2)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Collects only the questions that contain a repeated answer into a new Test, in their
	 * original order.
	 */
	private static Test checkTest(Test test) {
		Test test2 = new Test();
		test2.qa = new ArrayList<Question>();
		
		for(int i=0;i < test.size(); i++) {
			Question q = test.qa.get(i);
			if(isEqualAnswers(q)) {
				test2.qa.add(q);
			}
		}
		return test2;
	}
	


	
	private static Test parseSimpleTextTest(Context context, String testPath, boolean dorandomize) {
		Test test = new Test();
		String[] lines = Utils.readTextFromAssetsFile(context, testPath).split("\n");
		int count = Integer.parseInt(lines[0]);
		int index = 2;
		test.qa = new ArrayList<Question>();
		Random rand = new Random();
		for(int i=0;i < count; i++) {
			Question q = new Question();
			// The marker |--| inside a line stands for a line break in the shown text.
			q.question = lines[index].replace("|--|", "\n");
			index++;
			q.answer.add(lines[index].replace("|--|", "\n"));
			index++;
			q.answer.add(lines[index].replace("|--|", "\n"));
			index++;
			q.answer.add(lines[index].replace("|--|", "\n"));
			index++;index++;index++;index++;
			q.indexOfRightAnswer = Integer.parseInt(lines[index]);
			index++;
			q.imagePath = lines[index];
			index++;
			if(dorandomize)
				q.randomize(rand,3, 10);
	
			test.qa.add(q);
		}
			
		return test;
	}
	
	private static Test parseSimpleTextTest2(Context context, String testPath, boolean dorandomize) {
		Test test = new Test();
		String[] lines = Utils.readTextFromAssetsFile(context, testPath).split("\n");
		test.qa = new ArrayList<Question>();
		Random rand = new Random();
		Question q = null;
		// Each line not starting with * begins a new question whose first answer is that line and
		// is the right one (index 1); each following starred line adds a wrong answer with every *
		// removed. The first line must not be starred, because no current question exists yet.
		for(int i=0;i < lines.length; i++) {
			String line = lines[i];
			if(line.startsWith("*") == false) {
				// A question is stored only when the next one begins; the last one is added after
				// the loop.
				if(q != null)
					test.qa.add(q);
				q = new Question(); 
				q.answer.add(line);
				q.indexOfRightAnswer = 1;
			} else {
				q.answer.add(line.replace("*", ""));
			}
			// The answer swaps run after every line, not once per question; the tracked
			// right-answer index keeps each shuffle consistent as answers are added.
			if(dorandomize)
				q.randomize(rand,10);
		}
		test.qa.add(q);
		
		return test;
	}

	public static void union_tests(Context context) {
		try {
			String[] pathes = context.getAssets().list("test_union");
			// The TreeSet drops lines repeated within or across files and keeps the rest in string
			// order.
			Set<String> testAll = new TreeSet<String>();
			for(int i=0;i < pathes.length; i++) {
				String[] lines = Utils.readTextFromAssetsFile(context, "test_union/"+pathes[i]).split("\n");
				for(int j=0;j < lines.length; j++)  {
					testAll.add(lines[j]);
				}
			}
			List<String> testList = new ArrayList<String>();
			testList.addAll(testAll);
			Collections.sort(testList);
			
			String s = "";
			for(int i=0;i < testList.size(); i++) {	
				s += testList.get(i)+"\n";
			}
			try {
			  File file = new File(Environment.getExternalStorageDirectory(),"testAll.txt");
			  FileOutputStream f = new FileOutputStream(file);
			  PrintWriter pw = new PrintWriter(f);
		      pw.print(s);
		      pw.flush();
		      pw.close();
		      f.close();
			} catch (FileNotFoundException e) {
			    e.printStackTrace();
			} catch (IOException e) {
			    e.printStackTrace();
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void split_tests(Context context) {
		
		try {
			String pathTestAll = "testAll.type2.txt";
			// The .type2.txt suffix makes loadTest use the starred format; false and 0 leave the
			// questions unshuffled and unlimited.
			Test testAll = loadTest(context, pathTestAll, false, 0);
			
			String[] pathes = context.getAssets().list("test_union");
			
			for(int i=0;i < pathes.length; i++) {
				String s = "";
				String[] lines = Utils.readTextFromAssetsFile(context, "test_union/"+pathes[i]).split("\n");
				// For each question whose first answer appears as a line in this asset, writes
				// that line unstarred and the other answers starred, which is the format
				// parseSimpleTextTest2 reads. Output follows the order of testAll, and break stops
				// at the first matching line.
				for(int j=0;j < testAll.size(); j++)  {
					String q = testAll.qa.get(j).answer.get(0);
					for(int k=0;k < lines.length; k++) {
						if(lines[k].equals(q)) {
							s += q+"\n";
							for(int m=1; m < testAll.qa.get(j).answer.size(); m++) 
								s += "*"+testAll.qa.get(j).answer.get(m)+"\n";
							break;
						}
					}
				}
				
				try {
				  // Each output file takes the asset's own name in the external storage root.
				  File file = new File(Environment.getExternalStorageDirectory(),pathes[i]);
				  FileOutputStream f = new FileOutputStream(file);
				  PrintWriter pw = new PrintWriter(f);
			      pw.print(s);
			      pw.flush();
			      pw.close();
			      f.close();
				} catch (FileNotFoundException e) {
				    e.printStackTrace();
				} catch (IOException e) {
				    e.printStackTrace();
				}
				
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
