/*
 * Applies visibility to a list of form views and links the shown, focusable ones into a keyboard
 * Next chain that ends in Done. Callers fill order and set both buttons, then call setFocusOrder;
 * the Done handler reads the buttons only when it fires.
 */
package world.easysolution.grocerylist;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FocusOrder {
	
	public List<FocusItem> order = new ArrayList<FocusItem>();
	public Button btnSaveProduct;
	public Button btnAddProduct;
	private void setVisibility()
	{		 		
		for(int i = 0; i < order.size(); i++)
		{
			if (order.get(i).isShowing)
			{
				order.get(i).view.setVisibility(View.VISIBLE);
			}
			else
			{				
				// Hidden EditTexts are also emptied, so text entered earlier is gone when the
				// field is shown again.
				order.get(i).view.setVisibility(View.GONE);
				if (order.get(i).view instanceof EditText)
				{
					((EditText)order.get(i).view).setText("");
				}
			}
		}		
	}
	
	private List<FocusItem> getVisibleFocusableViews()
	{
		List<FocusItem> focusableOrder = new ArrayList<FocusItem>();
		
		for(int i = 0; i < order.size(); i++)
		{
			if (order.get(i).isShowing && order.get(i).isFocusable)
			{
				focusableOrder.add(order.get(i));
			}
		}
		
		return focusableOrder;
	}
		
	public void setFocusOrder()
	{
		List<FocusItem> focusableOrder = getVisibleFocusableViews();
		
		setVisibility();
		// Each visible focusable view must be an EditText, or the cast throws. Every one but the
		// last gets Next and points its down focus at the following view's id, so fields A, B, C
		// give A→B and B→C.
		for(int i = 0; i < focusableOrder.size() - 1; i++)
		{
			EditText edit = (EditText)focusableOrder.get(i).view;
			edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			edit.setNextFocusDownId(focusableOrder.get(i + 1).view.getId());
		}
		// With no visible focusable view, no listener is attached. Otherwise Done on the last
		// field clicks btnAddProduct when it is visible and btnSaveProduct when it is not.
		if (focusableOrder.size() != 0)
		{
			EditText edit = (EditText)focusableOrder.get(focusableOrder.size() - 1).view;
			edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
			edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					boolean handled = false;
			        if (actionId == EditorInfo.IME_ACTION_DONE) {
			        	if (btnAddProduct.getVisibility() == View.VISIBLE)
			            {
			            	btnAddProduct.performClick();
			            }
			            else
			            {
			            	btnSaveProduct.performClick();
			            }
			            handled = true;
			        }
			        return handled;					
				}
			});
		}
	}
}
