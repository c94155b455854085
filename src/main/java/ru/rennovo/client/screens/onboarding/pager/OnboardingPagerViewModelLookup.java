/*
 * Holds the onboarding pager view model's fully qualified class name in a mutable static field.
 */
package ru.rennovo.client.screens.onboarding.pager;

public final class OnboardingPagerViewModelLookup {
   public static String viewModelClassName = "ru.rennovo.client.screens.onboarding.pager.OnboardingPagerViewModel";
}
