/*
 * Pairs a view with flags saying whether it is shown and whether it joins the keyboard focus
 * chain.
 */
package world.easysolution.grocerylist;

import android.view.View;

public class FocusItem {
	public View view;
	public boolean isShowing = false;
	public boolean isFocusable = false;
	
	
	public FocusItem(View view, boolean isShowing, boolean isFocusable)
	{
		this.view = view;
		this.isShowing = isShowing;
		this.isFocusable = isFocusable;
	}
	
}
