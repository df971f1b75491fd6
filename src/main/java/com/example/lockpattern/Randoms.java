package com.example.lockpattern;

import java.util.List;
import java.util.Random;

/**
 * Utility class, dealing with random number generation.
 */
public class Randoms {

	private static final Random RANDOM = new Random();

	/**
	 * Private constructor prevents instantiation.
	 */
	private Randoms() {
	}

	/**
	 * Returns a random integer.
	 * 
	 * @return a random integer
	 */
	public static int randInt() {
		final int MAX_INT = (int) (System.nanoTime() % Integer.MAX_VALUE);
		return RANDOM.nextInt(MAX_INT);
	}

	/**
	 * Returns a random integer.
	 * 
	 * @param maxValue
	 *            the maximum bound
	 * @return a random integer
	 */
	public static int randInt(int maxValue) {
		// Non-positive maxValue gives 0 instead of throwing; otherwise the result lies in
		// 0..maxValue-1.
		return (maxValue > 0) ? (randInt() % maxValue) : 0;
	}

	/**
	 * Returns a random ordered array.
	 * 
	 * @param minValue
	 *            the minimum bound (inclusive)
	 * @param maxValue
	 *            the maximum bound (exclusive)
	 * @return a random ordered array
	 */
	public static int[] randIntArray(int minValue, int maxValue) {
		int[] array;
		if (maxValue > minValue) {
			List<Integer> temp = Lists.newArrayList();
			for (int i = minValue; i < maxValue; i++) {
				temp.add(i);
			}
			array = new int[temp.size()];
			for (int i = 0; i < array.length; i++) {
				// Each drawn value is removed, so every value appears exactly once, e.g. (2, 5)
				// yields some order of 2, 3, 4.
				int index = randInt(temp.size());
				array[i] = temp.get(index);
				temp.remove(index);
			}
		} else {
			// An empty or reversed range gives an empty array, never null.
			array = new int[0];
		}
		return array;
	}

	/**
	 * Returns a random ordered array.
	 * 
	 * @param maxValue
	 *            the maximum bound (exclusive)
	 * @return a random ordered array
	 */
	public static int[] randIntArray(int maxValue) {
		return randIntArray(0, maxValue);
	}
}
