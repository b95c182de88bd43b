/*
 * Final class wrapping one int value, which only the constructor sets.
 */
package com.daltara.nisnass.home;

public final class CountHolder {

	private int value;

	public CountHolder(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
