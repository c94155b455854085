/*
 * Lets the component inject a ReversePayFragment; ReversePayFragmentBase casts its component to
 * this interface.
 */
package ru.rennovo.client.screens.reversepay.presentation;

public interface ReversePayFragmentInjector {

    void injectFragment(ReversePayFragment reversePayFragment);
}
