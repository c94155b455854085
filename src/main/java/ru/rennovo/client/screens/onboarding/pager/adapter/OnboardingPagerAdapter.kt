/*
 * Feeds onboarding pages to a ViewPager by keeping its own list of enum entries and building a
 * fragment for each position from the matching entry; setData swaps the list and notifies the
 * pager.
 */
package ru.rennovo.client.screens.onboarding.pager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ru.rennovo.core.utils.ext.addAllClearing
import onboarding.OnboardingFragment

/**
 * Only the visible page is moved to the resumed state, and its neighbours stay at started.
 */
internal class OnboardingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val data: ArrayList<OnboardingAdapterItem> = ArrayList()

    override fun getCount() = data.size

    override fun getItem(position: Int): Fragment = OnboardingFragment.createFragment(data[position])

    fun setData(newData: List<OnboardingAdapterItem>) {
        data.addAllClearing(newData, true)
        notifyDataSetChanged()
    }
}
