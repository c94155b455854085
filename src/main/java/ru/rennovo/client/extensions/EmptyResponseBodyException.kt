/*
 * Unchecked exception that carries only a message string.
 */
package ru.rennovo.client.extensions

class EmptyResponseBodyException(message: String) : RuntimeException(message)
