package com.example.lockpattern;

/**
 * Represents a exception that is thrown when encrypter can't encrypt / decrypt
 * a pattern.
 */
public class InvalidEncrypterException extends RuntimeException {

	/**
	 * Fixed version id used when instances of this exception are serialized.
	 */
	private static final long serialVersionUID = -1709666714042537187L;
}
