/*
 * Empty final class with no members, fields or methods.
 */
package ru.rennovo.client.screens.auth.blockscreen;

public final class AuthBlockScreenHolder {}
