package com.example.lockpattern;

import android.content.Context;

import java.util.List;

/**
 * Represents a object used to encrypt / decrypt patterns.
 */
public interface IEncrypter {

	/**
	 * Returns the pattern represented by encrypted bytes.
	 * 
	 * @param context
	 *            the context
	 * @param encrypted
	 *            the encrypted bytes.
	 * @return the pattern represented by encrypted bytes.
	 */
	List<LockPatternView.Cell> decrypt(Context context, char[] encrypted);

	/**
	 * Returns the encrypted bytes for a given pattern.
	 * 
	 * @param context
	 *            the context
	 * @param cells
	 *            the pattern.
	 * @return the encrypted bytes.
	 */
	char[] encrypt(Context context, List<LockPatternView.Cell> cells);
}
