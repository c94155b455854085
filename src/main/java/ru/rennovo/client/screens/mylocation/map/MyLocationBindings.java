/*
 * Declares an empty final class with no fields or methods.
 */
package ru.rennovo.client.screens.mylocation.map;

public final class MyLocationBindings {}
