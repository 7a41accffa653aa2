/*
 * Row contract for the grocery list: a view-type ordinal and a recyclable row view.
 */
package world.easysolution.grocerylist;

import android.view.LayoutInflater;
import android.view.View;

public interface IGroceryListItem {

	public int getViewType();
	public View getView(LayoutInflater inflater, View convertView);
}
