/*
 * Inflates simple_tab into a pager tab whose label (text1) and underline (text2) are colored by
 * two separate inputs, the answer status and the selection state. Each setter stores its value in
 * a field so the other can consult it. A status set later overrides the label color chosen by
 * selection. onMeasure caps the tab width when mMaxTabWidth is positive.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Tab showing a question label with a line colored by the answer status.
 */
public class TabView extends FrameLayout {
    private final int colorSelected;
    private final int colorRight;
    private final int colorWrong;
    private final int colorUnselected;
    private final int colorNotAnswered;
    
    public int mIndex;
    private int questionStatus = QuestionStatusPagerAdapter.QUESTION_STATUS_NOT_ANSWERED;
    private boolean selected = false;
    
    /**
     * Zero or less means no cap. The field is package-private, so only code in this package sets
     * it.
     */
    int mMaxTabWidth;
    private View root;
    private TextView tvText1;
    private TextView tvLine;

    public TabView(Context context) {
            super(context);
        	root = LayoutInflater.from(context).inflate(world.easysolution.pddmemory.R.layout.simple_tab, this);
            tvText1 = (TextView) root.findViewById(world.easysolution.pddmemory.R.id.text1);
            tvLine = (TextView) root.findViewById(world.easysolution.pddmemory.R.id.text2);
            
            colorSelected = Color.rgb(51, 181, 229);
            colorRight = Color.rgb(0, 238, 0);
            colorWrong = Color.rgb(255, 0, 0);
            colorUnselected = Color.rgb(250, 253, 255);
            colorNotAnswered = Color.rgb(255, 255, 255);
    }

    public void setQuestionStatus(int questionStatus) {
    	// Right and wrong answers color both line and label green or red whatever the selection.
    	// Only an unanswered question takes white or black label text from the selected flag.
    	this.questionStatus  = questionStatus;
    	if (questionStatus == QuestionStatusPagerAdapter.QUESTION_STATUS_NOT_ANSWERED)
    	{
    		tvLine.setBackgroundColor(colorNotAnswered);
    		if (selected)
    		{
    			tvText1.setTextColor(Color.WHITE);
    		}
    		else
    		{
    			tvText1.setTextColor(Color.BLACK);
    		}
    	}
    	if (questionStatus == QuestionStatusPagerAdapter.QUESTION_STATUS_RIGHT_ANSWER)
    	{    		
    		tvLine.setBackgroundColor(colorRight );
    		tvText1.setTextColor(colorRight);
    	}
    	if (questionStatus == QuestionStatusPagerAdapter.QUESTION_STATUS_WRONG_ANSWER)    			
    	{    		
    		tvLine.setBackgroundColor(colorWrong);
    		tvText1.setTextColor(colorWrong);
    	}   	
    }

    @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            this.selected = selected; 
            if (selected)
            {
            	// Label text color changes only for unanswered questions, so a right or wrong
            	// color from setQuestionStatus stays. The label background still switches between
            	// the selected blue and the near-white unselected color.
            	if (questionStatus == QuestionStatusPagerAdapter.QUESTION_STATUS_NOT_ANSWERED)
            	{
            		tvText1.setTextColor(Color.WHITE);
            	}
    			tvText1.setBackgroundColor(colorSelected);
	    	}
	    	else
	    	{
	    		if (questionStatus == QuestionStatusPagerAdapter.QUESTION_STATUS_NOT_ANSWERED)
	    		{
	    			tvText1.setTextColor(Color.BLACK);
	    		}
	    		tvText1.setBackgroundColor(colorUnselected);
	    	}	    	
        }

    @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // A second measure with an EXACTLY spec clamps the width. With mMaxTabWidth 200 and a
            // first measured width of 250, the tab is remeasured to exactly 200; a width of 150 is
            // kept.
            if (mMaxTabWidth > 0 && getMeasuredWidth() > mMaxTabWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(mMaxTabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);           
            }
        }
    
    
    public void setText(CharSequence text) {    	    	
    	tvText1.setText(text);      	
    }

    public int getIndex() {
        return mIndex;
    }
}
