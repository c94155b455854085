/*
 * Runtime-visible marker for fields, kept by @Keep so code shrinkers do not remove it.
 */
package ru.rennovo.core.arguments.binder

import androidx.annotation.Keep

@Keep
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Arguments
