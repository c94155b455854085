/*
 * Supplies the delegate that shows TopUpCardAdapterItem rows as radio-style cards. A click
 * anywhere on the card sends ACTION_SELECT_CARD with the item's cardId under the bundle key
 * "cardId". The listener reads item when the click happens, so it reports the card currently bound
 * to the holder. The radio button's checked state is set from item.isSelected on each bind, and
 * this code does not change it on click.
 */
package ru.rennovo.client.screens.profile.topup.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import app.ui.binding.RadioCardBinding
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import androidx.core.os.bundleOf
import ru.rennovo.client.screens.profile.topup.adapter.TopUpAdapter.Action

fun topUpCardAdapterDelegate(itemClickedListener: ActionHandler<Action>): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<TopUpCardAdapterItem, AdapterItem, RadioCardBinding>(
        { layoutInflater, parent ->
            RadioCardBinding.inflate(layoutInflater, parent, false)
        },
        { item, _, _ ->
            item is TopUpCardAdapterItem
        },
        block = {
            binding.cardView.setOnClickListener { view ->
                itemClickedListener.onAction(
                    item,
                    Action.ACTION_SELECT_CARD,
                    bundleOf(
                        "cardId" to item.cardId
                    )
                )
            }
            bind {
                // Every bind rewrites the text, check state, image, bottom padding and background,
                // because holders are reused and would otherwise keep values from a previous card.
                binding.run {
                    radioButton.text = item.cardPan
                    radioButton.isChecked = item.isSelected
                    imageView.setImageResource(item.cardImage)

                    // Only the bottom padding comes from the item. The other three sides are read
                    // back from the view, so they keep their layout values.
                    topUpCardRoot.setPadding(
                        topUpCardRoot.paddingLeft,
                        topUpCardRoot.paddingTop,
                        topUpCardRoot.paddingRight,
                        item.paddingBottom
                    )

                    topUpCardRoot.background = item.background
                }
            }
        },
        layoutInflater = {
            LayoutInflater.from(it.context)
        }
    )
