package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.AdapterItem
import binding.HeaderBinding
import delegate.AdapterDelegate
import holder.adapterDelegateViewBinding

/**
 * Display-only row: it takes no click handler, so tapping the header sends no action.
 */
fun infoHeaderAdapterDelegate(
): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding<InfoHeaderAdapterItem, AdapterItem, HeaderBinding>(
    {layoutInflater, root->
        HeaderBinding.inflate(layoutInflater,root,false)
    }
) {
    onBindItems {
        binding.subtitle.text = item.title
        binding.title.text = item.balance
    }
}
