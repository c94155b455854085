/*
 * Marker for MVI states; extending Serializable makes every implementation Serializable.
 */
package ru.rennovo.core.mvi

import java.io.Serializable

interface State : Serializable
