/*
 * Renders an InfoHeaderAdapterItem as a two-line header with no click handling.
 */
package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.AdapterItem
import app.ui.binding.HeaderBinding2
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun infoHeaderAdapterDelegate(
): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding<InfoHeaderAdapterItem, AdapterItem, HeaderBinding2>(
    {layoutInflater, root->
        HeaderBinding2.inflate(layoutInflater,root,false)
    }
) {
    bind {
        // The fields cross over: the item's title goes to the subtitle view and its balance to the
        // title view.
        binding.subtitle.text = item.title
        binding.title.text = item.balance
    }
}
