/*
 * Robolectric tests drive the memory game across its screens: theme choice, difficulty choice,
 * TrainActivity's card pairs with their question dialogs, the end-of-game statistics, the ad
 * banner and the home statistics. Game state goes through Settings, which tests write before
 * building TrainActivity and read back afterwards. AsyncTasks run on a paused executor, so the
 * game's timed steps happen only when finishPauses drains that executor and then idles the main
 * looper. answerPair, which opens a card and its twin and taps an answer, is the step most tests
 * repeat.
 */
package world.easysolution.testframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import world.easysolution.pddmemory.R;
import world.easysolution.testframework.utils.Settings;

/** Theme, difficulty, the memory game, its ads and the statistics. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * The Robolectric application the activities also run in, so the Settings values written here
	 * are the ones the game reads, and the values it stores can be checked here.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Holds AsyncTask work until runAll is called, so a test can check the game's state in the
	 * middle of a pause.
	 */
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void setUp() {
		// Runs before any activity is built, so every AsyncTask the game starts lands on the
		// paused executor.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	private TrainActivity startGame(String theme, int difficulty) {
		Settings.setCurrentThemePath(context, theme);
		Settings.setCurrentDifficult(context, difficulty);
		// setup() runs create, start, resume and visible, so the cards exist and can be clicked
		// once this returns.
		return Robolectric.buildActivity(TrainActivity.class).setup().get();
	}

	/** Waits out the game's one- and two-second pauses, then runs what they post. */
	private void finishPauses() {
		// The order matters: runAll finishes the background tasks, whose results are posted to the
		// main looper, and idle then delivers them.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Button answerButton(Dialog dialog, int answer) {
		int[] ids = { R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3 };
		// Answers are numbered from 1, so answer 1 maps to ids[0].
		return (Button) dialog.findViewById(ids[answer - 1]);
	}

	/** Opens card i and its twin, then taps the right or a wrong answer. */
	private void answerPair(TrainActivity game, int i, boolean right) {
		Card card = game.pictures.get(i);
		card.picture.performClick();
		game.pictures.get(card.anotherCardIndex).picture.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		int rightAnswer = card.question.indexOfRightAnswer;
		// rightAnswer % 3 + 1 always picks a different one of the three buttons: 1 gives 2, 2
		// gives 3 and 3 gives 1.
		answerButton(dialog, right ? rightAnswer : rightAnswer % 3 + 1).performClick();
	}

	private int background(View view) {
		// Returns the drawable resource the background was created from, so it can be compared
		// with R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void themeScreenListsThemesAndOpensDifficulty() {
		ChooseThemeActivity themes = Robolectric.buildActivity(ChooseThemeActivity.class).setup().get();
		ViewGroup chooser = (ViewGroup) themes.findViewById(R.id.llThemeChooser);
		Set<String> titles = new HashSet<String>();
		for (int i = 0; i < chooser.getChildCount(); i++)
			titles.add(((Button) chooser.getChildAt(i)).getText().toString());
		// Compared as sets, so the two test themes must both be shown, in any order.
		assertEquals(Set.of(context.getString(R.string.test_theme_test1), context.getString(R.string.test_theme_test2)), titles);

		// Cleared first, so the assertion below proves that the click sets the flag.
		Settings.setNeedClearQuestionData(context, false);
		Button first = (Button) chooser.getChildAt(0);
		first.performClick();
		// The button order is not fixed, so the expected asset is worked out from the label that
		// was clicked.
		String theme = first.getText().equals(context.getString(R.string.test_theme_test1)) ? "test1.txt" : "test2.txt";
		assertEquals(theme, Settings.getCurrentThemePath(context));
		assertTrue(Settings.isNeedClearQuestionData(context));
		// Robolectric records started activities instead of launching them; getNextStartedActivity
		// returns the one that was recorded.
		assertEquals(ChooseDifficultActivity.class.getName(),
				shadowOf(themes).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachDifficultyOpensGameWithItsCards() {
		ChooseDifficultActivity choose = Robolectric.buildActivity(ChooseDifficultActivity.class).setup().get();
		ViewGroup chooser = (ViewGroup) choose.findViewById(R.id.llThemeChooser);
		// Set before any click, so every game built in the loop loads test2.txt.
		Settings.setCurrentThemePath(context, "test2.txt");
		for (int difficulty = 1; difficulty <= 3; difficulty++) {
			// Child difficulty - 1 stands for that difficulty.
			chooser.getChildAt(difficulty - 1).performClick();
			assertEquals(difficulty, Settings.getCurrentDifficult(context));
			Intent intent = shadowOf(choose).getNextStartedActivity();
			TrainActivity game = Robolectric.buildActivity(TrainActivity.class, intent).setup().get();
			// Cards grow by four per level, giving 16, 20 and 24: twice the question counts 8, 10
			// and 12 checked next.
			assertEquals(12 + 4 * difficulty, game.pictures.size());
			// TrainActivity.test is static, so after each build it holds the questions of the game
			// just built.
			assertEquals(6 + 2 * difficulty, TrainActivity.test.size());
			// Every card has an image and a separate twin with the same question.
			for (Card card : game.pictures) {
				assertTrue(card.imagePath != null);
				Card twin = game.pictures.get(card.anotherCardIndex);
				assertEquals(card.question, twin.question);
				assertTrue(twin != card);
			}
		}
	}

	@Test
	public void equalPairAsksQuestionAndStoresAnswer() {
		TrainActivity game = startGame("test1.txt", 1);
		Card card = game.pictures.get(0);
		answerPair(game, 0, true);
		assertEquals(Settings.QUESTION_STATUS_RIGHT_ANSWER, Settings.getQuestionStatus(context, card.questionNumber));
		// btn_shape_write marks a right answer and btn_shape_wrong a wrong one, on both cards and
		// on the answer button.
		assertEquals(R.drawable.btn_shape_write, background(card.picture));
		assertEquals(R.drawable.btn_shape_write, background(game.pictures.get(card.anotherCardIndex).picture));
		Dialog first = ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.btn_shape_write, background(answerButton(first, card.question.indexOfRightAnswer)));
		finishPauses();
		// The dialog stays open during the pause and closes only after it.
		assertFalse(first.isShowing());

		int other = 0;
		// Skips cards already opened to find a pair that has not been played.
		while (game.pictures.get(other).opened)
			other++;
		Card wrongCard = game.pictures.get(other);
		answerPair(game, other, false);
		int rightAnswer = wrongCard.question.indexOfRightAnswer;
		Dialog second = ShadowDialog.getLatestDialog();
		assertEquals(Settings.QUESTION_STATUS_WRONG_ANSWER, Settings.getQuestionStatus(context, wrongCard.questionNumber));
		assertEquals(R.drawable.btn_shape_wrong, background(wrongCard.picture));
		assertEquals(R.drawable.btn_shape_wrong, background(game.pictures.get(wrongCard.anotherCardIndex).picture));
		// After a wrong answer, the tapped button is marked wrong and the right button is still
		// shown as right.
		assertEquals(R.drawable.btn_shape_wrong, background(answerButton(second, rightAnswer % 3 + 1)));
		assertEquals(R.drawable.btn_shape_write, background(answerButton(second, rightAnswer)));
		// a second tap on the answered dialog counts nothing
		answerButton(second, rightAnswer).performClick();
		// Two answers counted and one right: the extra tap added nothing.
		assertEquals(2, Settings.getQuestionAnsweredCount(context));
		assertEquals(1, Settings.getQuestionAnsweredRight(context));
	}

	@Test
	public void unequalPairTurnsBackAfterPause() {
		TrainActivity game = startGame("test1.txt", 1);
		// Picks a card that is not card 0's twin: index 1, or 2 when 1 is the twin.
		int other = game.pictures.get(0).anotherCardIndex == 1 ? 2 : 1;
		game.pictures.get(0).picture.performClick();
		game.pictures.get(other).picture.performClick();
		// A mismatched pair raises no question dialog, and both cards stay recorded as open until
		// the pause ends.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, game.openedCard1);
		assertEquals(other, game.openedCard2);
		finishPauses();
		// After the pause, -1 in both slots means no card is open.
		assertEquals(-1, game.openedCard1);
		assertEquals(-1, game.openedCard2);
		assertFalse(game.pictures.get(0).opened);
	}

	@Test
	public void allPairsMatchedShowsStatisticsAndPlaysAgain() {
		// Cleared so that the InterstitialAd log count covers only this game.
		ShadowLog.clear();
		TrainActivity game = startGame("test2.txt", 1);
		boolean right = true;
		// Cards already opened as another card's twin are skipped; at difficulty 1 there are 8
		// pairs, and alternating answers gives 4 right and 4 wrong.
		for (int i = 0; i < game.pictures.size(); i++) {
			if (game.pictures.get(i).opened)
				continue;
			answerPair(game, i, right);
			right = !right;
			finishPauses();
		}
		AlertDialog stats = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(stats.isShowing());
		String message = shadowOf(stats).getMessage().toString();
		// The message must carry 8 answered, 4 right, 4 wrong and 50 percent.
		assertTrue(message, message.contains("Вопросов отвечено: 8\nИз них правильно: 4\nНеправильно: 4\n"
				+ "Процент правильных ответов: 50%"));
		// The game's end logs exactly one line under the InterstitialAd tag.
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").size() == 1);

		stats.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		Intent again = shadowOf(game).getNextStartedActivity();
		assertEquals(TrainActivity.class.getName(), again.getComponent().getClassName());
		// After the restarted game is built, all 8 question statuses read as not answered.
		Robolectric.buildActivity(TrainActivity.class, again).setup();
		for (int i = 0; i < 8; i++)
			assertEquals(Settings.QUESTION_STATUS_NOT_ANSWERED, Settings.getQuestionStatus(context, i));
	}

	@Test
	public void bannerShowsOnceLoadedWhileLocked() {
		TrainActivity game = startGame("test1.txt", 3);
		// With no key unlocked, the banner is shown.
		assertFalse(KeyStore.isKeyUnblocked(game));
		assertEquals(View.VISIBLE, game.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void homeStatisticsShowStoredCounts() {
		for (int i = 0; i < 3; i++)
			Settings.addQuestionAnsweredCount(context);
		for (int i = 0; i < 2; i++)
			Settings.addQuestionAnsweredRight(context);
		HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
		home.findViewById(R.id.btnStatistics).performClick();
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// 3 answered with 2 right gives 1 wrong and 66 percent, so the percentage is cut down to a
		// whole number, not rounded up from 66.7.
		assertEquals("Вопросов отвечено: 3\nИз них правильно: 2\nНеправильно: 1\nПроцент правильных ответов: 66%", message);
	}
}
