/*
 * Adapts a list of IGroceryListItem rows, letting each row report its own view type and build its
 * own view, so the adapter itself holds only the shared LayoutInflater.
 */
package world.easysolution.grocerylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class GroceryListAdapter extends ArrayAdapter<IGroceryListItem> {

	public enum RowType {
		LIST_ITEM, HEADER_ITEM
	}

	private LayoutInflater inflater;

	public GroceryListAdapter(Context context, List<IGroceryListItem> items) {
		super(context, 0, items);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getViewTypeCount() {
		// Android needs every type from getItemViewType to lie in 0 to count - 1;
		// GroceryListHeader returns HEADER_ITEM.ordinal(), which is 1, below the count of 2.
		return RowType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItem(position).getView(inflater, convertView);
	}
}
