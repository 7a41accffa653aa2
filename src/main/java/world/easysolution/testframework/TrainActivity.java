/*
 * Runs a memory card game: it picks a 16, 20 or 24 card layout from the stored difficulty, loads
 * the test, and places each question's image face down on two random cards. The player flips cards
 * two at a time, and the indices of face-up unmatched cards are held in openedCard1 and
 * openedCard2. A matching pair opens a three-button answer dialog that records the result through
 * Settings and colors both cards; a mismatch is flipped back by a one-second AsyncTask unless the
 * player has moved on. Once every card is matched, a statistics dialog offers a restart. initUIL
 * must run before loadLevel, because loadLevel and all card methods draw through the static
 * imageLoader and options.
 */
package world.easysolution.testframework;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tordelin.flurryapi.FlurryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import world.easysolution.pddmemory.R;
import world.easysolution.testframework.test.Test;
import world.easysolution.testframework.test.TestLoader;
import world.easysolution.testframework.utils.Settings;

public class TrainActivity extends Activity
{
	/**
	 * Static so the inner adapter and the dialogs can reach it; onCreate reloads it on every
	 * launch.
	 */
	public static Test test;

	/**
	 * Set by initUIL; every card face and back is drawn through this loader with these options.
	 */
	public static ImageLoader imageLoader;
	public static DisplayImageOptions options;

	/**
	 * Cards in layout order; a card's list index is the number stored in openedCard1, openedCard2
	 * and anotherCardIndex.
	 */
	public List<Card> pictures;

	/**
	 * -1 means the slot is empty; otherwise it holds the index of a face-up card whose pair is not
	 * yet confirmed.
	 */
	public int openedCard1 = -1;
	public int openedCard2 = -1;

	/**
	 * dialogState lets only the first tap on an answer button count; each new answer dialog resets
	 * it to DIALOG_STATE_NO_ANSWER.
	 */
	public final int DIALOG_STATE_NO_ANSWER = 0;
	public final int DIALOG_STATE_ANSWERED = 1;
	public int dialogState = DIALOG_STATE_NO_ANSWER;

	/**
	 * Sets up the global loader first, then builds display options: memory cache only,
	 * inSampleSize 1 so bitmaps decode at full size, exact scaling to the view and RGB_565 to
	 * halve memory per pixel.
	 */
	public static void initUIL(Context context)
	{
		initImageLoader(context);

		imageLoader = ImageLoader.getInstance();

		BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
		decodingOptions.inSampleSize = 1;
		options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.decodingOptions(decodingOptions)
				.cacheInMemory(true)
				.cacheOnDisk(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Difficulty 2 gives 20 cards, 3 gives 24, and any other value gives 16; loadLevel adds
		// extra cards at dif > 1 and dif > 2, which match these layouts for values 1 to 3.
		int dif = Settings.getCurrentDifficult(this);
		if(dif == 2) {
			setContentView(R.layout.game20);
		} else if(dif == 3) {
			setContentView(R.layout.game24);
		} else {
			setContentView(R.layout.game16);
		}


		test = TestLoader.loadTest(self());

		// The flag is set by the restart button in showStatDialog; every question's status and
		// stored answer are wiped, then the flag is cleared so later launches keep progress.
		if (Settings.isNeedClearQuestionData(this))
		{
			for (int i = 0; i < test.size(); i++)
			{
				Settings.setQuestionStatus(this, i, Settings.QUESTION_STATUS_NOT_ANSWERED);
				Settings.setUserAnswer(this, i, -1);
			}
			Settings.setNeedClearQuestionData(this, false);
		}

		// Must come before loadLevel, which calls imageLoader.displayImage for every card.
		initUIL(this);

		loadLevel();

		AdView adView = getAdView();
		// Ads are requested only when the show_ads resource is true and the key is still blocked;
		// otherwise the banner view is hidden.
		if (getResources().getBoolean(R.bool.show_ads) && KeyStore.isKeyUnblocked(this) == false) {
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("YOUR_TEST_DEVICE_ID")
					.build();
			// The banner is made visible only after an ad has actually loaded.
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					FlurryUtils.logEvent("Show Ads");
					AdView adView = getAdView();
					if (adView != null) {
						adView.setVisibility(View.VISIBLE);
					}
				}
			});
			adView.loadAd(adRequest);

			// The interstitial is prepared here; showStatDialog calls Banner.show under the same
			// condition.
			Banner.loadBanner(this, getString(R.string.adIntersitialId));
		} else {
			adView.setVisibility(View.GONE);
		}
	}

	private AdView getAdView() {
		return (AdView)findViewById(R.id.adView);
	}

	/**
	 * Calls the four-argument overload on Honeycomb and later, and the three-argument one on older
	 * systems.
	 */
	@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs)
	{
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			return super.onCreateView(parent, name, context, attrs);
		else
			return super.onCreateView(name, context, attrs);
	}

	/**
	 * LIFO order loads the most recently requested image first, so the card just tapped is drawn
	 * before older queued requests; the lowered thread priority keeps decoding from competing with
	 * the UI thread.
	 */
	public static void initImageLoader(Context context)
	{
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Opens the analytics session that onStop closes, so the two calls stay paired per visible
	 * period.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		FlurryUtils.onStartSession(this);
		FlurryUtils.logEvent("TrainActivity onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		FlurryUtils.logEvent("onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryUtils.logEvent("onStop");
		FlurryUtils.onEndSession(this);
	}

	/**
	 * Makes one page per question; titles are 1-based, so position 0 is titled "1".
	 */
	class TestPageAdapter extends FragmentPagerAdapter
	{
		public TestPageAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			return new TestPageFragment(position);
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return "" + (position + 1);
		}

		@Override
		public int getCount()
		{
			return test.size();
		}
	}

	/**
	 * Builds the card list in view id order, 16 cards plus 4 more for each difficulty step above
	 * 1, then assigns question images to pairs and installs click handlers.
	 */
	private void loadLevel()
	{
		int dif = Settings.getCurrentDifficult(self());

		pictures = new ArrayList<Card>();
		pictures.add(new Card((ImageView) findViewById(R.id.picture0)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture1)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture2)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture3)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture4)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture5)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture6)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture7)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture8)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture9)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture10)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture11)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture12)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture13)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture14)));
		pictures.add(new Card((ImageView) findViewById(R.id.picture15)));

		if(dif > 1) {
			pictures.add(new Card((ImageView) findViewById(R.id.picture16)));
			pictures.add(new Card((ImageView) findViewById(R.id.picture17)));
			pictures.add(new Card((ImageView) findViewById(R.id.picture18)));
			pictures.add(new Card((ImageView) findViewById(R.id.picture19)));
		}

		if(dif > 2) {
			pictures.add(new Card((ImageView) findViewById(R.id.picture20)));
			pictures.add(new Card((ImageView) findViewById(R.id.picture21)));
			pictures.add(new Card((ImageView) findViewById(R.id.picture22)));
			pictures.add(new Card((ImageView) findViewById(R.id.picture23)));
		}

		// Every card starts with the question-mark background; answered pairs later get the right
		// or wrong shape background.
		for(int i = 0; i < pictures.size(); i++) {
			pictures.get(i).picture.setBackgroundResource(R.drawable.btn_question);
		}

		Random rand = new Random();

		// each question's image is placed on two random free cards
		for(int i = 0; i < test.qa.size(); i++) {
			String picturePath = test.qa.get(i).imagePath;
			int card1 = rand.nextInt(pictures.size());
			while(pictures.get(card1).imagePath != null) {
				card1 = rand.nextInt(pictures.size());
			}

			pictures.get(card1).imagePath = picturePath;
			pictures.get(card1).question = test.qa.get(i);

			int card2 = rand.nextInt(pictures.size());
			while (pictures.get(card2).imagePath != null) {
				card2 = rand.nextInt(pictures.size());
			}

			pictures.get(card2).imagePath = picturePath;
			pictures.get(card2).question = test.qa.get(i);
			// Each card stores its partner's index; openCard detects a match by comparing this
			// index with the second opened card.
			pictures.get(card1).anotherCardIndex = card2;
			pictures.get(card2).anotherCardIndex = card1;
			pictures.get(card1).questionNumber = i;
			pictures.get(card2).questionNumber = i;

			Log.d("PDDMemory", "load image with path " + "assets://testimages/" + Settings.getCurrentThemePath(this).replace(".txt", "") + "/" + picturePath);

			// Both cards show the common back image; the question image is drawn only when
			// openCard flips the card.
			imageLoader.displayImage(
					"assets://testimages/card.png",
					pictures.get(card1).picture,
					options,
					null,
					null
			);

			imageLoader.displayImage(
					"assets://testimages/card.png",
					pictures.get(card2).picture,
					options,
					null,
					null
			);
		}

		// closeCard resets each card to its back and empties any slot that holds it. The click
		// handler ignores matched cards, but a face-up unmatched card can be tapped again: tapping
		// card 3 twice puts 3 in both slots, 3 is not its own partner, and WaitTask turns it back.
		for(int i = 0; i < pictures.size(); i++) {
			closeCard(i);
			final int index = i;
			pictures.get(i).picture.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (pictures.get(index).opened == false)
					{
						openCard(index);
					}
				}
			});
		}
	}

	/**
	 * Draws the back only for unmatched cards, so a matched pair stays face up; whichever slot
	 * held this card is emptied.
	 */
	private void closeCard(int card)
	{
		if (card != -1 && pictures.get(card).opened == false)
		{
			imageLoader.displayImage(
					"assets://testimages/card.png",
					pictures.get(card).picture,
					options,
					null,
					null
			);
		}

		if (openedCard1 == card)
		{
			openedCard1 = -1;
		}
		if (openedCard2 == card)
		{
			openedCard2 = -1;
		}
	}

	/**
	 * Unlike closeCard, both slots are emptied unconditionally, even when a card index is -1 or
	 * the card is matched.
	 */
	private void closeCards(int card1, int card2)
	{
		if (card1 != -1 && pictures.get(card1).opened == false)
		{
			imageLoader.displayImage(
					"assets://testimages/card.png",
					pictures.get(card1).picture,
					options,
					null,
					null
			);
		}
		if (card2 != -1 && pictures.get(card2).opened == false)
		{
			imageLoader.displayImage(
					"assets://testimages/card.png",
					pictures.get(card2).picture,
					options,
					null,
					null
			);
		}
		openedCard1 = -1;
		openedCard2 = -1;
	}

	/**
	 * Three cases: both slots full (a third tap before the mismatch timer fired, or the tap after
	 * a match) closes the old pair and starts a new one; both empty records the first card; one
	 * full records the second card and checks for a match.
	 */
	private void openCard(int card)
	{
		if(openedCard1 != -1 && openedCard2 != -1) {
			// After a match the slots are not cleared, so the next tap lands here; closeCards
			// leaves the matched cards face up because their opened flag is set.
			closeCards(openedCard1, openedCard2);
			openedCard1 = card;
		} else if(openedCard1 == -1 && openedCard2 == -1) {
			openedCard1 = card;
		} else {
			openedCard2 = card;

			// Example: card 2 has anotherCardIndex 9; opening 2 then 9 gives a match, while 2 then
			// 5 starts the one-second timer with the pair (2, 5).
			if(openedCard1 != -1 && openedCard2 != -1 && pictures.get(openedCard1).anotherCardIndex == openedCard2) {
				showAnswerDialog(openedCard1);
				pictures.get(openedCard1).opened = true;
				pictures.get(pictures.get(openedCard1).anotherCardIndex).opened = true;
			} else {
				WaitTask task = new WaitTask(openedCard1, openedCard2);
				task.execute();
			}
		}

		// The tapped card shows its face in every case; the asset folder is the theme path with
		// ".txt" removed.
		imageLoader.displayImage(
				"assets://testimages/" + Settings.getCurrentThemePath(this).replace(".txt", "") + "/" + pictures.get(card).imagePath,
				pictures.get(card).picture,
				options,
				null,
				null
		);

	}

	/**
	 * The level is complete only when every card in the list has opened set, which happens only
	 * for matched pairs; it is checked after each answer dialog closes.
	 */
	public void checkLevelCompleted() {
		boolean levelCompleted = true;

		for (int i = 0; i < pictures.size(); i++)
		{
			if (pictures.get(i).opened == false)
			{
				levelCompleted = false;
				break;
			}
		}

		if (levelCompleted)
		{
			// Its return value is not used here; the statistics dialog is shown without a mark.
			Settings.isAllAnswered(self(), test.qa.size());
			showStatDialog(false);
		}
	}


	/**
	 * Shows a non-cancelable dialog with the pair's image and the first three answers.
	 * indexOfRightAnswer is 1-based: a value of 2 means the second button, which shows
	 * answer.get(1).
	 */
	public void showAnswerDialog(final int index)
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.mark_dialog, null);
		dialog.setContentView(view);

		ImageView ivPicture = (ImageView) view.findViewById(R.id.picture);

		imageLoader.displayImage(
				"assets://testimages/" + Settings.getCurrentThemePath(this).replace(".txt", "") + "/" + pictures.get(index).imagePath,
				ivPicture,
				options,
				null,
				null
		);

		final Button btnAnswer1 = (Button) view.findViewById(R.id.btnAnswer1);
		final Button btnAnswer2 = (Button) view.findViewById(R.id.btnAnswer2);
		final Button btnAnswer3 = (Button) view.findViewById(R.id.btnAnswer3);

		btnAnswer1.setText(pictures.get(index).question.answer.get(0));
		btnAnswer2.setText(pictures.get(index).question.answer.get(1));
		btnAnswer3.setText(pictures.get(index).question.answer.get(2));

		final int indexOfRightAnswer = pictures.get(index).question.indexOfRightAnswer;

		dialog.setCancelable(false);

		// Reset before the buttons are wired, so the first tap in this dialog is the only one that
		// counts.
		dialogState = DIALOG_STATE_NO_ANSWER;


		// Every counted tap raises the answered count. A right answer also raises the right count,
		// colors both cards and the button with the right shape, and closes after 1 s; a wrong
		// answer marks both cards wrong, highlights the correct button and stays open for 2 s.
		btnAnswer1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (dialogState == DIALOG_STATE_ANSWERED) return;
				dialogState = DIALOG_STATE_ANSWERED;
				Settings.addQuestionAnsweredCount(self());

				if (indexOfRightAnswer == 1)
				{
					Settings.addQuestionAnsweredRight(self());
					Settings.setQuestionStatus(self(), pictures.get(index).questionNumber, Settings.QUESTION_STATUS_RIGHT_ANSWER);
					pictures.get(index).picture.setBackgroundResource(R.drawable.btn_shape_write);
					pictures.get(pictures.get(index).anotherCardIndex).picture.setBackgroundResource(R.drawable.btn_shape_write);

					btnAnswer1.setBackgroundResource(R.drawable.btn_shape_write);
					WaitTaskAnswer task = new WaitTaskAnswer(dialog, 1000);
					task.execute();
				}
				else
				{
					Settings.setQuestionStatus(self(), pictures.get(index).questionNumber, Settings.QUESTION_STATUS_WRONG_ANSWER);
					pictures.get(index).picture.setBackgroundResource(R.drawable.btn_shape_wrong);
					pictures.get(pictures.get(index).anotherCardIndex).picture.setBackgroundResource(R.drawable.btn_shape_wrong);

					btnAnswer1.setBackgroundResource(R.drawable.btn_shape_wrong);
					if (indexOfRightAnswer == 1)
					{
						btnAnswer1.setBackgroundResource(R.drawable.btn_shape_write);
					}
					if (indexOfRightAnswer == 2)
					{
						btnAnswer2.setBackgroundResource(R.drawable.btn_shape_write);
					}
					if (indexOfRightAnswer == 3)
					{
						btnAnswer3.setBackgroundResource(R.drawable.btn_shape_write);
					}
					WaitTaskAnswer task = new WaitTaskAnswer(dialog, 2000);
					task.execute();
				}
			}
		});


		// Same flow as the first button, with 2 as this button's answer number.
		btnAnswer2.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (dialogState == DIALOG_STATE_ANSWERED) return;
				dialogState = DIALOG_STATE_ANSWERED;
				Settings.addQuestionAnsweredCount(self());

				if (indexOfRightAnswer == 2)
				{
					Settings.addQuestionAnsweredRight(self());
					Settings.setQuestionStatus(self(), pictures.get(index).questionNumber, Settings.QUESTION_STATUS_RIGHT_ANSWER);
					pictures.get(index).picture.setBackgroundResource(R.drawable.btn_shape_write);
					pictures.get(pictures.get(index).anotherCardIndex).picture.setBackgroundResource(R.drawable.btn_shape_write);

					btnAnswer2.setBackgroundResource(R.drawable.btn_shape_write);
					WaitTaskAnswer task = new WaitTaskAnswer(dialog, 1000);
					task.execute();
				}
				else
				{
					Settings.setQuestionStatus(self(), pictures.get(index).questionNumber, Settings.QUESTION_STATUS_WRONG_ANSWER);
					pictures.get(index).picture.setBackgroundResource(R.drawable.btn_shape_wrong);
					pictures.get(pictures.get(index).anotherCardIndex).picture.setBackgroundResource(R.drawable.btn_shape_wrong);

					btnAnswer2.setBackgroundResource(R.drawable.btn_shape_wrong);
					if (indexOfRightAnswer == 1)
					{
						btnAnswer1.setBackgroundResource(R.drawable.btn_shape_write);
					}
					if (indexOfRightAnswer == 2)
					{
						btnAnswer2.setBackgroundResource(R.drawable.btn_shape_write);
					}
					if (indexOfRightAnswer == 3)
					{
						btnAnswer3.setBackgroundResource(R.drawable.btn_shape_write);
					}
					WaitTaskAnswer task = new WaitTaskAnswer(dialog, 2000);
					task.execute();

				}
			}
		});

		// Same flow as the first button, with 3 as this button's answer number.
		btnAnswer3.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (dialogState == DIALOG_STATE_ANSWERED) return;
				dialogState = DIALOG_STATE_ANSWERED;
				Settings.addQuestionAnsweredCount(self());

				if (indexOfRightAnswer == 3)
				{
					Settings.addQuestionAnsweredRight(self());
					Settings.setQuestionStatus(self(), pictures.get(index).questionNumber, Settings.QUESTION_STATUS_RIGHT_ANSWER);
					pictures.get(index).picture.setBackgroundResource(R.drawable.btn_shape_write);
					pictures.get(pictures.get(index).anotherCardIndex).picture.setBackgroundResource(R.drawable.btn_shape_write);

					btnAnswer3.setBackgroundResource(R.drawable.btn_shape_write);
					WaitTaskAnswer task = new WaitTaskAnswer(dialog, 1000);
					task.execute();
				}
				else
				{
					Settings.setQuestionStatus(self(), pictures.get(index).questionNumber, Settings.QUESTION_STATUS_WRONG_ANSWER);
					pictures.get(index).picture.setBackgroundResource(R.drawable.btn_shape_wrong);
					pictures.get(pictures.get(index).anotherCardIndex).picture.setBackgroundResource(R.drawable.btn_shape_wrong);

					btnAnswer3.setBackgroundResource(R.drawable.btn_shape_wrong);
					if (indexOfRightAnswer == 1)
					{
						btnAnswer1.setBackgroundResource(R.drawable.btn_shape_write);
					}
					if (indexOfRightAnswer == 2)
					{
						btnAnswer2.setBackgroundResource(R.drawable.btn_shape_write);
					}
					if (indexOfRightAnswer == 3)
					{
						btnAnswer3.setBackgroundResource(R.drawable.btn_shape_write);
					}
					WaitTaskAnswer task = new WaitTaskAnswer(dialog, 2000);
					task.execute();
				}
			}
		});


		dialog.show();
	}


	/**
	 * Holds the mismatched pair as it was when the timer started.
	 */
	private class WaitTask extends AsyncTask<Object, Void, Void>
	{
		private int mOpenedCard1 = 0;
		private int mOpenedCard2 = 0;

		public WaitTask(int openedCard1, int openedCard2)
		{
			mOpenedCard1 = openedCard1;
			mOpenedCard2 = openedCard2;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Object... arg0)
		{
			try
			{
				// Sleeping in doInBackground keeps the UI thread free; onPostExecute then runs on
				// the UI thread.
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			return null;
		}


		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// The pair is closed only if the slots are unchanged. Example: pair (2, 5) mismatched,
			// then card 7 tapped; openCard already closed 2 and 5 and left the slots at (7, -1),
			// so the timer does nothing.
			if (openedCard1 == mOpenedCard1 && openedCard2 == mOpenedCard2)
			{
				closeCards(openedCard1, openedCard2);
			}
		}
	}


	/**
	 * Keeps the answer dialog on screen for the given delay, then dismisses it and checks for
	 * level completion.
	 */
	private class WaitTaskAnswer extends AsyncTask<Object, Void, Void>
	{

		private Dialog dialog;
		private int delay;

		public WaitTaskAnswer(Dialog dialog, int delayMS)
		{
			this.dialog = dialog;
			this.delay = delayMS;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Object... arg0)
		{
			try
			{
				Thread.sleep(delay);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			return null;
		}


		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			if (dialog != null)
			{
				dialog.dismiss();
			}

			// Runs after dismissal, so the statistics dialog never opens under the answer dialog.
			checkLevelCompleted();
		}

	}

	/**
	 * Builds a statistics message from the test size and the stored right count, optionally adding
	 * a grade, and offers a restart.
	 */
	public void showStatDialog(boolean needShowMark)
	{
		if (getResources().getBoolean(R.bool.show_ads) && KeyStore.isKeyUnblocked(this) == false) {
			Banner.show();
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		int question_count = test.size();
		int question_answered_right = Settings.getCurrentQuestionAnsweredRight(self(), question_count);

		int percent = 0;
		if (question_count != 0)
		{
			// Multiplying by 1.0 avoids integer division: 7 right of 10 gives 0.7, then 70; the
			// int cast truncates, so 2 of 3 gives 66.
			percent = (int) ((question_answered_right / (question_count * 1.0)) * 100);
		}

		String message =
				"Вопросов отвечено: " + question_count + "\n" +
						"Из них правильно: " + question_answered_right + "\n" +
						"Неправильно: " + (question_count - question_answered_right) + "\n" +
						"Процент правильных ответов: " + percent + "%";

		if (needShowMark)
		{
			// Grade from the wrong count: 0–1 gives 5, 2–3 gives 4, 4–5 gives 3, 6–7 gives 2, 8 or
			// more gives 1; the later checks override the earlier ones.
			int mark = 5;
			if ((question_count - question_answered_right) >= 2)
			{
				mark = 4;
			}
			if ((question_count - question_answered_right) >= 4)
			{
				mark = 3;
			}
			if ((question_count - question_answered_right) >= 6)
			{
				mark = 2;
			}
			if ((question_count - question_answered_right) >= 8)
			{
				mark = 1;
			}
			message += "\nОценка: " + mark;
		}

		builder.setMessage(message);
		builder.setCancelable(true);
		builder.setNegativeButton(android.R.string.cancel, null);
		// Restart sets the clear flag and launches a fresh TrainActivity before finishing this
		// one, so the new onCreate wipes the stored answers; Cancel only closes the dialog.
		builder.setPositiveButton("Пройти тест еще раз", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				Settings.setNeedClearQuestionData(self(), true);
				Intent intent = new Intent(self(), TrainActivity.class);
				startActivity(intent);
				finish();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Inside anonymous listeners, this refers to the listener, so they call self() to get the
	 * activity as a Context.
	 */
	private Context self()
	{
		return this;
	}

}
