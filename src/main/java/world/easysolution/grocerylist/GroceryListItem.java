/*
 * List row for one question: it reuses or inflates list_item, shows the question text followed by
 * its right answer, and loads the question's image from assets through TrainActivity's shared
 * image loader and options.
 */
package world.easysolution.grocerylist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import world.easysolution.testframework.TrainActivity;
import world.easysolution.testframework.test.Question;

public class GroceryListItem implements IGroceryListItem {
	
	private Question question;
	private String themePath;

	public GroceryListItem(Question question, String themePath)
	{
		this.question = question;
		this.themePath = themePath;
	}
	
	public int getViewType() {
		return GroceryListAdapter.RowType.LIST_ITEM.ordinal();		
	}

	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		if(convertView ==null){ 
			view = inflater.inflate(world.easysolution.pddmemory.R.layout.list_item, null); 
		} 
		else { 
			view = convertView; 
		} 
		
		TextView tvName = (TextView) view.findViewById(world.easysolution.pddmemory.R.id.list_item_title);
		
		// indexOfRightAnswer is 1-based, so a value of 2 shows answer.get(1).
		tvName.setText(question.question + " " + question.answer.get(question.indexOfRightAnswer - 1));
		
		ImageView imgQuestion = (ImageView) view.findViewById(world.easysolution.pddmemory.R.id.productView);
		
		TrainActivity.imageLoader.displayImage("assets://testimages/" + themePath.replace(".txt", "") + "/" 
				+ question.imagePath, imgQuestion, TrainActivity.options, null, null);
				
		return view; 
	}	

}
