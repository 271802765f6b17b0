/*
 * Holds a titled crop option with a size and a summary.
 */
package app.crop;

public class CropOption
{
	public String title;
	public int size;
	public String summary;

	public String getTitle() { 
		return title; 
	}

	public int getSize() { 
		return size; 
	}

	public void setSize(int size) {
		this.size = size;
	}
}
