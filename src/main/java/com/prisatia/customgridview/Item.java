package com.prisatia.customgridview;

import android.graphics.Bitmap;

/**
 * One cell of the theme grid: its image and title.
 */
public class Item {
	Bitmap image;
	String title;

	public Item(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
