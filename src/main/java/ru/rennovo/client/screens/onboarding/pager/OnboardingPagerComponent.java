/*
 * Declares the injection method that HiltOnboardingPagerFragment calls on its component.
 */
package ru.rennovo.client.screens.onboarding.pager;

public interface OnboardingPagerComponent {
   void injectFragment(OnboardingPagerFragment fragment);
}
