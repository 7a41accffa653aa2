/*
 * Builds a flat list of headers and question rows from the .txt files in the assets root, in the
 * order the asset listing returns them.
 */
package world.easysolution.grocerylist;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import world.easysolution.testframework.test.Test;
import world.easysolution.testframework.test.TestLoader;

public class GroceryListManager {
	
	public static List<IGroceryListItem> getItems(Context context)
	{		
		List<IGroceryListItem> items = new ArrayList<IGroceryListItem>();		
		try {			
			String[] pathes = context.getAssets().list("");
			for(int i = 0; i < pathes.length; i++)
			{				
				if (pathes[i].endsWith(".txt"))
				{						 
					int id = context.getResources().getIdentifier("test_theme_" + pathes[i].replace(".txt",""), "string", context.getPackageName()); 
					// A file is skipped when no string resource named "test_theme_" plus its base
					// name exists. Otherwise its header comes before one row per loaded question.
					if (id != 0)
					{
						items.add(new GroceryListHeader(context.getString(id)));
						String path = pathes[i];
						Test test = TestLoader.loadTest(context, path, false, 0);
						for(int j = 0; j < test.size(); j++)
						{						
							items.add(new GroceryListItem(test.qa.get(j), path));
						}
					}
				}
				
			}
		} catch (IOException e) {
			// On an IOException, the items gathered so far are still returned.
			e.printStackTrace();
		}
		
		return items;
	}
}
