/*
 * Holds a single int position, fixed at construction and with no setter.
 */
package com.daltara.nisnass.fullscreenimageviewer.fragment;

public class ImagePosition {

	private int position;

	public ImagePosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
}
