/*
 * A list row showing one section title, tagged with the HEADER_ITEM view type so an adapter reuses
 * it only in header slots.
 */
package world.easysolution.grocerylist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class GroceryListHeader implements IGroceryListItem {

	private String title;

	public GroceryListHeader(String title) {
		this.title = title;
	}

	public int getViewType() {
		return GroceryListAdapter.RowType.HEADER_ITEM.ordinal();
	}

	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		// A recycled view is reused as it is, because the list hands back only views of the same
		// type, which already contain list_header_title.
		if (convertView == null) {
			view = inflater.inflate(world.easysolution.pddmemory.R.layout.list_header, null);
		} else {
			view = convertView;
		}

		TextView tvTitle = (TextView) view.findViewById(world.easysolution.pddmemory.R.id.list_header_title);
		tvTitle.setText(title);

		return view;
	}
}
