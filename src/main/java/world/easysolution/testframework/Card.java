/*
 * Plain holder for one on-screen card: anotherCardIndex stays -1 and opened stays false until
 * callers set them.
 */
package world.easysolution.testframework;

import android.widget.ImageView;

import world.easysolution.testframework.test.Question;

public class Card
{
	public Question question;
	public ImageView picture;
	public String imagePath = null;
	public int anotherCardIndex = -1;
	public boolean opened = false;
	public int questionNumber = 0;

	public Card(ImageView picture)
	{
		this.picture = picture;
	}
}
