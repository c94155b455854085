/*
 * Holds the same class name string as OnboardingPagerViewModelLookup, in a separate mutable field.
 */
package ru.rennovo.client.screens.onboarding.pager;

public final class OnboardingPagerViewModelNames {
   public static String viewModelClassName = "ru.rennovo.client.screens.onboarding.pager.OnboardingPagerViewModel";
}
