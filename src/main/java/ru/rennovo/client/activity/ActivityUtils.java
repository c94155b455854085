/*
 * A final class with no members, fields or declared constructor.
 */
package ru.rennovo.client.activity;

public final class ActivityUtils {
}
