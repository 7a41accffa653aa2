package world.easysolution.testframework.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Utils {

	/**
	 * The asset's text with its lines joined by "\n"; empty when the asset can't be read.
	 */
	public static String readTextFromAssetsFile(Context context, String path) {
		StringBuilder text = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(path), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (text.length() > 0)
					text.append("\n");
				text.append(line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text.toString();
	}
}
