/*
 * Feature switch for the onboarding pager; isEnabled always returns true.
 */
package ru.rennovo.client.screens.onboarding.pager;

public final class OnboardingPagerFeatures {
   public static boolean isEnabled() {
      return true;
   }
}
