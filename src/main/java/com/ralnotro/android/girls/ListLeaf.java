/*
 * Holds three ints fixed at construction: with no setters, a dealt card's position, face and
 * number never change afterwards.
 */
package com.ralnotro.android.girls;

/**
 * One card of the deal: its position in the list, its face drawable and the image number that
 * decides a pair.
 */
public class ListLeaf {
	
	private int mPosition;
	private int mDrawable;
	private int mNumber;
	
	public ListLeaf(int position, int drawable, int number) {
		mPosition = position;
		mDrawable = drawable;
		mNumber = number;
	}
	
	public int getPosition() {
		return mPosition;
	}
	
	public int getDrawable() {
		return mDrawable;
	}
	
	public int getNumber() {
		return mNumber;
	}
}
