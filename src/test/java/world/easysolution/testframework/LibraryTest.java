/*
 * Each test builds its inputs in code or reads the test assets, then checks the outputs field by
 * field. Host shows how a caller embeds one question page: it passes the question index as an
 * intent extra and receives answer reports through OnStatusListener. The page test fills the
 * static TrainActivity.test before showing any page, and TestLoader's file output is read back
 * from external storage.
 */
package world.easysolution.testframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.viewpagerindicator.QuestionStatusPagerAdapter;
import com.viewpagerindicator.TabView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import world.easysolution.grocerylist.FocusItem;
import world.easysolution.grocerylist.FocusOrder;
import world.easysolution.pddmemory.R;
import world.easysolution.testframework.test.Question;
import world.easysolution.testframework.test.TestLoader;
import world.easysolution.testframework.utils.Settings;

/** The framework's parts that a caller hosts: TestLoader, TestPageFragment, TabView, FocusOrder. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** A caller's screen that hosts one question page and records what it reports. */
	public static class Host extends FragmentActivity implements TestPageFragment.OnStatusListener {
		/**
		 * Each report is stored as "isCorrect,allAnswered", so a whole exchange can be compared as
		 * one list.
		 */
		final List<String> reports = new ArrayList<String>();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Falls back to question 0 when the extra is missing.
			int question = getIntent().getIntExtra("question", 0);
			// commitNow adds the page synchronously, so its views exist once setup() returns.
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new TestPageFragment(question)).commitNow();
		}

		public void onQuestionAnswered(boolean isCorrect, boolean allAnswered) {
			reports.add(isCorrect + "," + allAnswered);
		}
	}

	/**
	 * indexOfRightAnswer counts from 1, matching the answer.get(index - 1) lookups in these tests.
	 */
	private static Question question(int right, String... answers) {
		Question q = new Question();
		q.question = "Q";
		q.answer.addAll(Arrays.asList(answers));
		q.indexOfRightAnswer = right;
		q.imagePath = "q1.png";
		return q;
	}

	private Host showPage(int question) {
		return Robolectric.buildActivity(Host.class,
				new android.content.Intent(context, Host.class).putExtra("question", question)).setup().get();
	}

	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private String external(String name) throws Exception {
		// Reads a file that TestLoader wrote to external storage and decodes it as UTF-8.
		return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), name).toPath()),
				StandardCharsets.UTF_8);
	}

	@Test
	public void loadTestCutsShuffledQuestionsByDifficultyAndKeepsRightAnswers() {
		// With false and 0, all 12 questions come back in file order, so fixed positions can be
		// checked.
		world.easysolution.testframework.test.Test plain = TestLoader.loadTest(context, "test1.txt", false, 0);
		assertEquals(12, plain.size());
		assertEquals("Что означает знак «Главная дорога»?", plain.qa.get(0).question);
		assertEquals(Arrays.asList("Вы на дороге, где вам уступают на перекрёстках", "Въезд запрещён",
				"Конец населённого пункта"), plain.qa.get(0).answer);
		assertEquals(1, plain.qa.get(0).indexOfRightAnswer);
		assertEquals(2, plain.qa.get(1).indexOfRightAnswer);
		assertEquals("q12.png", plain.qa.get(11).imagePath);
		// Maps each question text to the text of its right answer, so the checks below do not
		// depend on where shuffling puts questions or answers.
		Map<String, String> rightAnswers = new HashMap<String, String>();
		for (Question q : plain.qa)
			rightAnswers.put(q.question, q.answer.get(q.indexOfRightAnswer - 1));

		Settings.setCurrentThemePath(context, "test1.txt");
		for (int difficulty = 1; difficulty <= 3; difficulty++) {
			Settings.setCurrentDifficult(context, difficulty);
			// The overload without arguments takes the theme and difficulty from Settings.
			world.easysolution.testframework.test.Test test = TestLoader.loadTest(context);
			// Difficulties 1, 2 and 3 give 8, 10 and 12 questions.
			assertEquals(6 + 2 * difficulty, test.size());
			for (Question q : test.qa)
				assertEquals(rightAnswers.get(q.question), q.answer.get(q.indexOfRightAnswer - 1));
		}
	}

	@Test
	public void starredFormatStartsAQuestionAtEachUnstarredLine() {
		// In this file, as the test name states, each unstarred line starts a question and the
		// starred lines after it are its answers.
		world.easysolution.testframework.test.Test test = TestLoader.loadTest(context, "testAll.type2.txt", false, 0);
		assertEquals(4, test.size());
		assertEquals(Arrays.asList("Въезд запрещён", "Главная дорога", "Уступите дорогу"), test.qa.get(0).answer);
		assertEquals("Уступите дорогу", test.qa.get(3).answer.get(0));
		// With true and 2, every question keeps 3 answers.
		for (Question q : TestLoader.loadTest(context, "testAll.type2.txt", true, 2).qa)
			assertEquals(3, q.answer.size());
		Question shuffled = TestLoader.loadTest(context, "testAll.type2.txt", true, 0).qa.get(0);
		// After shuffling, the right index still points to one of the four answer texts in the
		// file.
		assertTrue(Arrays.asList("Въезд запрещён", "Главная дорога", "Движение без остановки запрещено", "Уступите дорогу")
				.contains(shuffled.answer.get(shuffled.indexOfRightAnswer - 1)));
	}

	@Test
	public void unionAndSplitWriteToExternalStorage() throws Exception {
		// union_tests writes testAll.txt to external storage; the expected content is four lines,
		// each ending in a newline.
		TestLoader.union_tests(context);
		assertEquals("Въезд запрещён\nГлавная дорога\nДвижение без остановки запрещено\nУступите дорогу\n",
				external("testAll.txt"));

		TestLoader.split_tests(context);
		// part2.txt holds two questions of three lines each, with starred answers after each
		// question line.
		assertEquals("Въезд запрещён\n*Главная дорога\n*Уступите дорогу\n"
				+ "Главная дорога\n*Въезд запрещён\n*Движение без остановки запрещено\n", external("part2.txt"));
		// Only the start of part1.txt is fixed here.
		assertTrue(external("part1.txt").startsWith("Главная дорога\n*Въезд запрещён\n"));
	}

	@Test
	public void questionPageShowsAnswersAndReportsToItsHost() {
		world.easysolution.testframework.test.Test test = new world.easysolution.testframework.test.Test();
		test.qa = new ArrayList<Question>(Arrays.asList(question(2, "a", "b", "c", "d"), question(3, "x", "y", "z")));
		// Set before any page is built; the two fixture questions have four and three answers.
		TrainActivity.test = test;
		TrainActivity.initUIL(context);
		Settings.setCurrentThemePath(context, "test1.txt");

		Host host = showPage(0);
		// Question 0 has four answers, so button 4 shows "d" and button 5 is gone.
		assertEquals(View.VISIBLE, host.findViewById(R.id.btnAnswer4).getVisibility());
		assertEquals(View.GONE, host.findViewById(R.id.btnAnswer5).getVisibility());
		assertEquals("d", ((Button) host.findViewById(R.id.btnAnswer4)).getText().toString());
		Button continueButton = (Button) host.findViewById(R.id.btnContinue);
		// Continue stays hidden until an answer is given.
		assertEquals(View.INVISIBLE, continueButton.getVisibility());

		// Answer 1 is wrong for question 0, whose right answer is 2: the tapped button turns
		// wrong, the right one turns right, and the rest keep btn_shape.
		host.findViewById(R.id.btnAnswer1).performClick();
		assertEquals(Settings.QUESTION_STATUS_WRONG_ANSWER, Settings.getQuestionStatus(context, 0));
		assertEquals(R.drawable.btn_shape_wrong, background(host.findViewById(R.id.btnAnswer1)));
		assertEquals(R.drawable.btn_shape_write, background(host.findViewById(R.id.btnAnswer2)));
		assertEquals(R.drawable.btn_shape, background(host.findViewById(R.id.btnAnswer3)));
		assertEquals(View.VISIBLE, continueButton.getVisibility());
		// Nothing is reported before Continue is tapped.
		assertTrue(host.reports.isEmpty());
		// an answered page takes no second answer
		host.findViewById(R.id.btnAnswer2).performClick();
		assertEquals(Settings.QUESTION_STATUS_WRONG_ANSWER, Settings.getQuestionStatus(context, 0));
		continueButton.performClick();
		// The report reads false,false: a wrong answer, and not all questions answered yet.
		assertEquals(Arrays.asList("false,false"), host.reports);
		assertEquals(View.INVISIBLE, continueButton.getVisibility());

		Host last = showPage(1);
		// Answer 3 is right and answers the last open question, so this page reports true,true
		// without a Continue tap.
		last.findViewById(R.id.btnAnswer3).performClick();
		assertEquals(Arrays.asList("true,true"), last.reports);
		assertEquals(1, Settings.getQuestionAnsweredRight(context));
		// The counters cover both pages: 2 answered, 1 right.
		assertEquals(2, Settings.getQuestionAnsweredCount(context));
	}

	@Test
	public void tabTakesTheColoursOfItsStatusAndSelection() {
		TabView tab = new TabView(context);
		tab.setText("3");
		TextView label = (TextView) tab.findViewById(R.id.text1);
		TextView line = (TextView) tab.findViewById(R.id.text2);
		assertEquals("3", label.getText().toString());

		// Selected and not answered: white text on the selected background, with a white line
		// below.
		tab.setSelected(true);
		tab.setQuestionStatus(QuestionStatusPagerAdapter.QUESTION_STATUS_NOT_ANSWERED);
		assertEquals(Color.WHITE, label.getCurrentTextColor());
		assertEquals(Color.rgb(51, 181, 229), ((ColorDrawable) label.getBackground()).getColor());
		assertEquals(Color.rgb(255, 255, 255), ((ColorDrawable) line.getBackground()).getColor());

		// A status colour takes over from the selection: a right answer gives green text and a
		// green line.
		tab.setQuestionStatus(QuestionStatusPagerAdapter.QUESTION_STATUS_RIGHT_ANSWER);
		assertEquals(Color.rgb(0, 238, 0), label.getCurrentTextColor());
		assertEquals(Color.rgb(0, 238, 0), ((ColorDrawable) line.getBackground()).getColor());
		tab.setSelected(false);
		// Wrong and not selected: red text on the unselected background.
		tab.setQuestionStatus(QuestionStatusPagerAdapter.QUESTION_STATUS_WRONG_ANSWER);
		assertEquals(Color.rgb(255, 0, 0), label.getCurrentTextColor());
		assertEquals(Color.rgb(250, 253, 255), ((ColorDrawable) label.getBackground()).getColor());
		tab.setQuestionStatus(QuestionStatusPagerAdapter.QUESTION_STATUS_NOT_ANSWERED);
		// Black text when not answered and not selected.
		assertEquals(Color.BLACK, label.getCurrentTextColor());
		// an unanswered label turns white while selected and black again once deselected
		tab.setSelected(true);
		assertEquals(Color.WHITE, label.getCurrentTextColor());
		tab.setSelected(false);
		assertEquals(Color.BLACK, label.getCurrentTextColor());
	}

	@Test
	public void focusOrderChainsShownFieldsAndDoneClicksAddOrSave() {
		EditText first = new EditText(context);
		first.setId(1);
		// Given no id and some text, so the test can check that setFocusOrder empties it.
		EditText hidden = new EditText(context);
		hidden.setText("old");
		EditText last = new EditText(context);
		last.setId(3);
		final List<String> clicks = new ArrayList<String>();
		FocusOrder order = new FocusOrder();
		order.btnAddProduct = new Button(context);
		order.btnAddProduct.setOnClickListener(v -> clicks.add("add"));
		order.btnSaveProduct = new Button(context);
		order.btnSaveProduct.setOnClickListener(v -> clicks.add("save"));
		order.order.add(new FocusItem(first, true, true));
		// Its second argument is false, and the checks below expect that field hidden and emptied.
		order.order.add(new FocusItem(hidden, false, true));
		order.order.add(new FocusItem(last, true, true));
		// Links only the shown fields: first points its next focus past the hidden field to id 3,
		// and the last shown field gets Done.
		order.setFocusOrder();

		assertEquals(View.GONE, hidden.getVisibility());
		assertEquals("", hidden.getText().toString());
		assertEquals(EditorInfo.IME_ACTION_NEXT, first.getImeOptions());
		assertEquals(3, first.getNextFocusDownId());
		assertEquals(EditorInfo.IME_ACTION_DONE, last.getImeOptions());

		// Done on the last field clicks Add while Add is visible, and Save once Add is gone.
		last.onEditorAction(EditorInfo.IME_ACTION_DONE);
		order.btnAddProduct.setVisibility(View.GONE);
		last.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(Arrays.asList("add", "save"), clicks);
	}
}
