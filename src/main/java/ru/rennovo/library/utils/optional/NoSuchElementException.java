/*
 * Deprecated unchecked exception with a fixed serialization id and no members of its own.
 */
package ru.rennovo.library.utils.optional;

@Deprecated
public class NoSuchElementException extends RuntimeException {

	private static final long serialVersionUID = 6769829250639411880L;

}
