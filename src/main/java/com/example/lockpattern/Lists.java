package com.example.lockpattern;

import java.util.ArrayList;

/**
 * Utility class, dealing with lists.
 */
public class Lists {

	private Lists() {
	}

	/**
	 * Returns a new, empty ArrayList.
	 */
	public static <E> ArrayList<E> newArrayList() {
		return new ArrayList<E>();
	}
}
