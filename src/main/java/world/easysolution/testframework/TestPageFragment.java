package world.easysolution.testframework;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import world.easysolution.pddmemory.R;
import world.easysolution.testframework.utils.Settings;

/**
 * Фрагмент для отображения одного вопроса
 *
 */
public final class TestPageFragment extends Fragment {
	// номер выводимого вопроса
	private int questionNumber=0;
	private View rootView;
	/**
	 * Stays null when the host activity does not implement OnStatusListener.
	 */
	private OnStatusListener onStatusListener;
	private TextView tvQuestion;
	private Button btnAnswer1;
	private Button btnAnswer2;
	private Button btnAnswer3;
	private Button btnAnswer4;
	private Button btnAnswer5;
    private Button btnAnswer6;
	private Button btnContinue;
	private ImageView imgQuestion;

	public TestPageFragment() {
		this.questionNumber = 0;
	}

	/**
	 * When the system re-creates the fragment it uses the no-argument constructor, which starts at
	 * 0. That is why the number is also saved in onSaveInstanceState.
	 */
	public TestPageFragment(int questionNumber) {
		this.questionNumber = questionNumber;
	}

	/**
	 * Интерфейс для уведомления контейнера об ответе на вопрос
	 *
	 */
	public interface OnStatusListener {
		/**
		 * Признак ответа на вопрос
		 * @param isCorrect Правильность ответа на вопрос
		 * @param allAnswered Отвечены ли все вопросы
		 */
		public void onQuestionAnswered(boolean isCorrect, boolean allAnswered);
	}

	/**
	 * The support library still calls this Activity overload while the host activity is present.
	 */
	@Deprecated
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// проверка поддержки интерфейса контейнером
		try {
			// If the host does not implement the interface, the exception is swallowed and
			// onStatusListener keeps its previous value.
			onStatusListener = (OnStatusListener) activity;
		} catch (ClassCastException e) {
		}
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}	
		
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    // Written before super. onCreateView reads it back, using the constructor value as the
	    // default.
	    outState.putInt("questionNumber", questionNumber);
	    super.onSaveInstanceState(outState);
	}
	
	/**
	 * Обновление информации о вопросе и ответах на него
	 */
	private void updateButtonStatuses(){
		// получение информации о вопросе
		// статусы вопроса: 0 - без ответа, 1 - верный ответ, 2 - ошибка
		int currentStatus = Settings.getQuestionStatus(getContext(), questionNumber);
		int userAnswer = Settings.getUserAnswer(getContext(), questionNumber);
		// -1 means no right answer in 1..6 was found. No button is then excluded on the
		// right-answer side of the reset.
		int rightAnswer=-1;

		// подсвечиваем правильный ответ у отвеченных вопросов
		if (currentStatus!=Settings.QUESTION_STATUS_NOT_ANSWERED){
			if (TrainActivity.test.qa.get(questionNumber).indexOfRightAnswer==1){
				btnAnswer1.setBackgroundResource(R.drawable.btn_shape_write);
				rightAnswer=1;
			}
			if (TrainActivity.test.qa.get(questionNumber).indexOfRightAnswer==2){
				btnAnswer2.setBackgroundResource(R.drawable.btn_shape_write);
				rightAnswer=2;
			}
			if (TrainActivity.test.qa.get(questionNumber).indexOfRightAnswer==3){
				btnAnswer3.setBackgroundResource(R.drawable.btn_shape_write);
				rightAnswer=3;
			}
			if (TrainActivity.test.qa.get(questionNumber).indexOfRightAnswer==4){
				btnAnswer4.setBackgroundResource(R.drawable.btn_shape_write);
				rightAnswer=4;
			}
			if (TrainActivity.test.qa.get(questionNumber).indexOfRightAnswer==5){
				btnAnswer5.setBackgroundResource(R.drawable.btn_shape_write);
				rightAnswer=5;
			}
			if (TrainActivity.test.qa.get(questionNumber).indexOfRightAnswer==6){
				btnAnswer6.setBackgroundResource(R.drawable.btn_shape_write);
				rightAnswer=6;
			}
		}

		// подключаем оформление ошибочных вопросов
		if (currentStatus==Settings.QUESTION_STATUS_WRONG_ANSWER){
			// Only status 2 colours the user answer. Status 1 is stored only when the user answer
			// equals the right answer, which is already coloured above.
			if (userAnswer==1)
				btnAnswer1.setBackgroundResource(R.drawable.btn_shape_wrong);
			if (userAnswer==2)
				btnAnswer2.setBackgroundResource(R.drawable.btn_shape_wrong);
			if (userAnswer==3)
				btnAnswer3.setBackgroundResource(R.drawable.btn_shape_wrong);
			if (userAnswer==4)
				btnAnswer4.setBackgroundResource(R.drawable.btn_shape_wrong);
			if (userAnswer==5)
				btnAnswer5.setBackgroundResource(R.drawable.btn_shape_wrong);
			if (userAnswer==6)
				btnAnswer6.setBackgroundResource(R.drawable.btn_shape_wrong);
		}

		// обычное оформление остальных ответов
		if (currentStatus!=Settings.QUESTION_STATUS_NOT_ANSWERED){
			// Buttons matching rightAnswer or userAnswer are skipped so the colours set above are
			// not overwritten.
			if (rightAnswer!=1 && userAnswer!=1)
				btnAnswer1.setBackgroundResource(R.drawable.btn_shape);
			if (rightAnswer!=2 && userAnswer!=2)
				btnAnswer2.setBackgroundResource(R.drawable.btn_shape);
			if (rightAnswer!=3 && userAnswer!=3)
				btnAnswer3.setBackgroundResource(R.drawable.btn_shape);
			if (rightAnswer!=4 && userAnswer!=4)
				btnAnswer4.setBackgroundResource(R.drawable.btn_shape);
			if (rightAnswer!=5 && userAnswer!=5 )
				btnAnswer5.setBackgroundResource(R.drawable.btn_shape);
			if (rightAnswer!=6 && userAnswer!=6 )
				btnAnswer6.setBackgroundResource(R.drawable.btn_shape);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		// инфлейт layout - ресурса testpage_fragment
		rootView = inflater.inflate(R.layout.testpage_fragment, container, false);
		
	    // Restored before any use of questionNumber below. If the key is absent, the constructor
	    // value stays.
	    if (savedInstanceState != null) { 
			// восстановление значения
	        questionNumber = savedInstanceState.getInt("questionNumber", questionNumber);
	    }

		// текст вопроса
		tvQuestion = (TextView) rootView.findViewById(R.id.tvQuestion);

		// поле ответа 1
		btnAnswer1 = (Button) rootView.findViewById(R.id.btnAnswer1);

		// поле ответа 2
		btnAnswer2 = (Button) rootView.findViewById(R.id.btnAnswer2);

		// поле ответа 3
		btnAnswer3 = (Button) rootView.findViewById(R.id.btnAnswer3);

		// поле ответа 4
		btnAnswer4 = (Button) rootView.findViewById(R.id.btnAnswer4);

		// поле ответа 5
		btnAnswer5 = (Button) rootView.findViewById(R.id.btnAnswer5);

        // поле ответа 6
        btnAnswer6 = (Button) rootView.findViewById(R.id.btnAnswer6);

        // изображение к вопросу
		imgQuestion = (ImageView) rootView.findViewById(R.id.imgQuestion);

		// кнопка "Далее"
		btnContinue = (Button) rootView.findViewById(R.id.btnContinue);	
		// Hidden at start. Only a wrong answer that does not complete the test shows it. INVISIBLE
		// keeps its layout space.
		btnContinue.setVisibility(View.INVISIBLE);

        // количество ответов на текущий вопрос
        int count = TrainActivity.test.qa.get(questionNumber).answer.size();

        // подключаем и отображаем нужное количество ответов
        if (count > 0) {
            // Button i gets answer i only when at least i answers exist, and the rest are GONE. At
            // most six answers are shown, and any beyond the sixth are ignored.
            btnAnswer1.setText(TrainActivity.test.qa.get(questionNumber).answer.get(0));
            btnAnswer1.setVisibility(View.VISIBLE);
        } else
            btnAnswer1.setVisibility(View.GONE);

        if (count > 1) {
            btnAnswer2.setText(TrainActivity.test.qa.get(questionNumber).answer.get(1));
            btnAnswer2.setVisibility(View.VISIBLE);
        } else
            btnAnswer2.setVisibility(View.GONE);

        if (count > 2) {
            btnAnswer3.setText(TrainActivity.test.qa.get(questionNumber).answer.get(2));
            btnAnswer3.setVisibility(View.VISIBLE);
        } else
            btnAnswer3.setVisibility(View.GONE);

        if (count > 3) {
            btnAnswer4.setText(TrainActivity.test.qa.get(questionNumber).answer.get(3));
            btnAnswer4.setVisibility(View.VISIBLE);
        } else
            btnAnswer4.setVisibility(View.GONE);

        if (count > 4) {
            btnAnswer5.setText(TrainActivity.test.qa.get(questionNumber).answer.get(4));
            btnAnswer5.setVisibility(View.VISIBLE);
        } else
            btnAnswer5.setVisibility(View.GONE);

        if (count > 5) {
            btnAnswer6.setText(TrainActivity.test.qa.get(questionNumber).answer.get(5));
            btnAnswer6.setVisibility(View.VISIBLE);
        } else
            btnAnswer6.setVisibility(View.GONE);

        // Закрашиваем кнопки
        updateButtonStatuses();
		
		// подгружаем изображение, если оно есть
		String imagePath = TrainActivity.test.qa.get(questionNumber).imagePath;
		if (imagePath!=null)
			if (!imagePath.equals(""))
				TrainActivity.imageLoader.displayImage(
						"assets://testimages/"+
						Settings.getCurrentThemePath(getContext()).replace(".txt", "")+												
						"/"+imagePath, 
						imgQuestion, TrainActivity.options, null, null);
		
		// обработчик выбора ответа 1
		btnAnswer1.setOnClickListener(new View.OnClickListener() {
			// All six answer handlers share this flow and differ only in the answer number. Only
			// the first tap on an unanswered question counts, and later taps do nothing.
			@Override
			public void onClick(View v) {
				// получаем статус вопроса
				int currentStatus = Settings.getQuestionStatus(getContext(), questionNumber);

				// проверям, что по данному вопросу ещё не был дан ответ
				if (currentStatus == Settings.QUESTION_STATUS_NOT_ANSWERED) {
					// запоминаем ответ и увеличиваем число отвеченных вопросов
					Settings.setUserAnswer(getContext(), questionNumber, 1);
					// The answered counter is raised before isAllAnswered so the current answer is
					// included in that check.
					Settings.addQuestionAnsweredCount(getContext());
					boolean allAnswered = Settings.isAllAnswered(getContext(),TrainActivity.test.qa.size());
										
					// тест на правильность ответа
					if (TrainActivity.test.qa.get(questionNumber).indexOfRightAnswer == 1) {
                        // устанавливаем значение в настройках
                        Settings.setQuestionStatus(getContext(), questionNumber, Settings.QUESTION_STATUS_RIGHT_ANSWER);
                        // визуально закрашиваем
                        updateButtonStatuses();
                        Settings.addQuestionAnsweredRight(getContext());
                        // и сообщаем результат ответа
                        onStatusListener.onQuestionAnswered(true, allAnswered);
					}
					else
					{
						// A right answer always notifies the host. A wrong one notifies it only
						// when it completes the test; otherwise the user moves on with
						// btnContinue.
						Settings.setQuestionStatus(getContext(), questionNumber, Settings.QUESTION_STATUS_WRONG_ANSWER);						
						// визуально закрашиваем
						updateButtonStatuses();
						// указываем результаты пробы
						if (allAnswered)
							onStatusListener.onQuestionAnswered(false, allAnswered);		
						else
							// отображаем кнопку перехода к следующему вопросу
							btnContinue.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// обработчик выбора ответа 2
		btnAnswer2.setOnClickListener(new View.OnClickListener() {
			// Same flow as answer 1, with answer number 2.
			@Override
			public void onClick(View v) {
				// получаем статус вопроса
				int currentStatus = Settings.getQuestionStatus(getContext(), questionNumber);

				// проверям, что по данному вопросу ещё не был дан ответ
				if (currentStatus == Settings.QUESTION_STATUS_NOT_ANSWERED) {
					// запоминаем ответ и увеличиваем число отвеченных вопросов
					Settings.setUserAnswer(getContext(), questionNumber, 2);
					Settings.addQuestionAnsweredCount(getContext());
					boolean allAnswered = Settings.isAllAnswered(getContext(),TrainActivity.test.qa.size());
										
					// тест на правильность ответа
					if (TrainActivity.test.qa.get(questionNumber).indexOfRightAnswer == 2) {
                        // устанавливаем значение в настройках
                        Settings.setQuestionStatus(getContext(), questionNumber, Settings.QUESTION_STATUS_RIGHT_ANSWER);
                        // визуально закрашиваем
                        updateButtonStatuses();
                        Settings.addQuestionAnsweredRight(getContext());
                        // и сообщаем результат ответа
                        onStatusListener.onQuestionAnswered(true, allAnswered);
					}
					else
					{
						Settings.setQuestionStatus(getContext(), questionNumber, Settings.QUESTION_STATUS_WRONG_ANSWER);						
						// визуально закрашиваем
						updateButtonStatuses();
						// указываем результаты пробы
						if (allAnswered)
							onStatusListener.onQuestionAnswered(false, allAnswered);		
						else
							// отображаем кнопку перехода к следующему вопросу
							btnContinue.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		// обработчик выбора ответа 3
		btnAnswer3.setOnClickListener(new View.OnClickListener() {
			// Same flow as answer 1, with answer number 3.
			@Override
			public void onClick(View v) {
				// получаем статус вопроса
				int currentStatus = Settings.getQuestionStatus(getContext(), questionNumber);

				// проверям, что по данному вопросу ещё не был дан ответ
				if (currentStatus == Settings.QUESTION_STATUS_NOT_ANSWERED) {
					// запоминаем ответ и увеличиваем число отвеченных вопросов
					Settings.setUserAnswer(getContext(), questionNumber, 3);
					Settings.addQuestionAnsweredCount(getContext());
					boolean allAnswered = Settings.isAllAnswered(getContext(),TrainActivity.test.qa.size());
										
					// тест на правильность ответа
					if (TrainActivity.test.qa.get(questionNumber).indexOfRightAnswer == 3) {
                        // устанавливаем значение в настройках
                        Settings.setQuestionStatus(getContext(), questionNumber, Settings.QUESTION_STATUS_RIGHT_ANSWER);
                        // визуально закрашиваем
                        updateButtonStatuses();
                        Settings.addQuestionAnsweredRight(getContext());
                        // и сообщаем результат ответа
                        onStatusListener.onQuestionAnswered(true, allAnswered);
					}
					else
					{
						Settings.setQuestionStatus(getContext(), questionNumber, Settings.QUESTION_STATUS_WRONG_ANSWER);						
						// визуально закрашиваем
						updateButtonStatuses();
						// указываем результаты пробы
						if (allAnswered)
							onStatusListener.onQuestionAnswered(false, allAnswered);		
						else
							// отображаем кнопку перехода к следующему вопросу
							btnContinue.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		// обработчик выбора ответа 4
		btnAnswer4.setOnClickListener(new View.OnClickListener() {
			// Same flow as answer 1, with answer number 4.
			@Override
			public void onClick(View v) {
				// получаем статус вопроса
				int currentStatus = Settings.getQuestionStatus(getContext(), questionNumber);

				// проверям, что по данному вопросу ещё не был дан ответ
				if (currentStatus == Settings.QUESTION_STATUS_NOT_ANSWERED) {
					// запоминаем ответ и увеличиваем число отвеченных вопросов
					Settings.setUserAnswer(getContext(), questionNumber, 4);
					Settings.addQuestionAnsweredCount(getContext());
					boolean allAnswered = Settings.isAllAnswered(getContext(),TrainActivity.test.qa.size());
										
					// тест на правильность ответа
					if (TrainActivity.test.qa.get(questionNumber).indexOfRightAnswer == 4) {
                        // устанавливаем значение в настройках
                        Settings.setQuestionStatus(getContext(), questionNumber, Settings.QUESTION_STATUS_RIGHT_ANSWER);
                        // визуально закрашиваем
                        updateButtonStatuses();
                        Settings.addQuestionAnsweredRight(getContext());
                        // и сообщаем результат ответа
                        onStatusListener.onQuestionAnswered(true, allAnswered);
					}
					else
					{
						Settings.setQuestionStatus(getContext(), questionNumber, Settings.QUESTION_STATUS_WRONG_ANSWER);						
						// визуально закрашиваем
						updateButtonStatuses();
						// указываем результаты пробы
						if (allAnswered)
							onStatusListener.onQuestionAnswered(false, allAnswered);		
						else
							// отображаем кнопку перехода к следующему вопросу
							btnContinue.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		// обработчик выбора ответа 5
		btnAnswer5.setOnClickListener(new View.OnClickListener() {
			// Same flow as answer 1, with answer number 5.
			@Override
			public void onClick(View v) {
				// получаем статус вопроса
				int currentStatus = Settings.getQuestionStatus(getContext(), questionNumber);

				// проверям, что по данному вопросу ещё не был дан ответ
				if (currentStatus == Settings.QUESTION_STATUS_NOT_ANSWERED) {
					// запоминаем ответ и увеличиваем число отвеченных вопросов
					Settings.setUserAnswer(getContext(), questionNumber, 5);
					Settings.addQuestionAnsweredCount(getContext());
					boolean allAnswered = Settings.isAllAnswered(getContext(),TrainActivity.test.qa.size());
										
					// тест на правильность ответа
					if (TrainActivity.test.qa.get(questionNumber).indexOfRightAnswer == 5) {
                        // устанавливаем значение в настройках
                        Settings.setQuestionStatus(getContext(), questionNumber, Settings.QUESTION_STATUS_RIGHT_ANSWER);
                        // визуально закрашиваем
                        updateButtonStatuses();
                        Settings.addQuestionAnsweredRight(getContext());
                        // и сообщаем результат ответа
                        onStatusListener.onQuestionAnswered(true, allAnswered);
					}
					else
					{
						Settings.setQuestionStatus(getContext(), questionNumber, Settings.QUESTION_STATUS_WRONG_ANSWER);						
						// визуально закрашиваем
						updateButtonStatuses();
						// указываем результаты пробы
						if (allAnswered)
							onStatusListener.onQuestionAnswered(false, allAnswered);		
						else
							// отображаем кнопку перехода к следующему вопросу
							btnContinue.setVisibility(View.VISIBLE);
					}
				}
			}
		});

        // обработчик выбора ответа 6
        btnAnswer6.setOnClickListener(new View.OnClickListener() {
            // Same flow as answer 1, with answer number 6.
            @Override
            public void onClick(View v) {
                // получаем статус вопроса
                int currentStatus = Settings.getQuestionStatus(getContext(), questionNumber);

                // проверям, что по данному вопросу ещё не был дан ответ
                if (currentStatus == Settings.QUESTION_STATUS_NOT_ANSWERED) {
                    // запоминаем ответ и увеличиваем число отвеченных вопросов
                    Settings.setUserAnswer(getContext(), questionNumber, 6);
                    Settings.addQuestionAnsweredCount(getContext());
                    boolean allAnswered = Settings.isAllAnswered(getContext(),TrainActivity.test.qa.size());

                    // тест на правильность ответа
                    if (TrainActivity.test.qa.get(questionNumber).indexOfRightAnswer == 6) {
                        // устанавливаем значение в настройках
                        Settings.setQuestionStatus(getContext(), questionNumber, Settings.QUESTION_STATUS_RIGHT_ANSWER);
                        // визуально закрашиваем
                        updateButtonStatuses();
                        Settings.addQuestionAnsweredRight(getContext());
                        // и сообщаем результат ответа
                        onStatusListener.onQuestionAnswered(true, allAnswered);
                    }
                    else
                    {
                        Settings.setQuestionStatus(getContext(), questionNumber, Settings.QUESTION_STATUS_WRONG_ANSWER);
                        // визуально закрашиваем
                        updateButtonStatuses();
                        // указываем результаты пробы
                        if (allAnswered)
                            onStatusListener.onQuestionAnswered(false, allAnswered);
                        else
                            // отображаем кнопку перехода к следующему вопросу
                            btnContinue.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // реакция на кнопку продолжения перехода к следующему вопросу
		btnContinue.setOnClickListener(new View.OnClickListener() {
			// Hidden first, so an invisible button takes no second tap on this page. It then
			// reports (false, false), meaning a move to the next question without finishing the
			// test.
			@Override
			public void onClick(View v) {
				// скрываем кнопку
				btnContinue.setVisibility(View.INVISIBLE);		
				// и не закрываем тест
				onStatusListener.onQuestionAnswered(false, false);
			}
		});
			
		return rootView;
	}	
}
