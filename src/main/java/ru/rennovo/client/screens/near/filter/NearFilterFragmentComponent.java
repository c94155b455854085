/*
 * Single injection method that supplies a NearFilterFragment's dependencies.
 */
package ru.rennovo.client.screens.near.filter;

public interface NearFilterFragmentComponent {
    void injectNearFilterFragment(NearFilterFragment mNearFilterFragment);
}
