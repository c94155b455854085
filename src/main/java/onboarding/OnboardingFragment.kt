/*
 * Shows one onboarding page whose content travels in the fragment arguments. createFragment puts
 * the item into a bundle as a Serializable, and onViewCreated reads it back and fills the
 * background, image, title and body views. Because the item lives in the arguments, the page can
 * be rebuilt after the platform recreates the fragment.
 */
package onboarding

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.rennovo.client.R
import ru.rennovo.client.screens.onboarding.pager.adapter.OnboardingAdapterItem

/** One onboarding page: artwork, title and text of its item. */
internal class OnboardingFragment : Fragment(R.layout.onboarding_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was made without createFragment, since both the arguments and the
        // item under KEY_ITEM are required.
        val item = requireArguments().getSerializable(KEY_ITEM) as OnboardingAdapterItem
        view.findViewById<ImageView>(R.id.onboarding_background).setImageResource(item.background)
        view.findViewById<ImageView>(R.id.onboarding_image).setImageResource(item.image)
        view.findViewById<TextView>(R.id.onboarding_title).text = item.title
        view.findViewById<TextView>(R.id.onboarding_body).text = item.body
    }

    companion object {
        private const val KEY_ITEM = "onboarding_item"

        fun createFragment(item: OnboardingAdapterItem) = OnboardingFragment().apply {
            arguments = bundleOf(KEY_ITEM to item)
        }
    }
}
