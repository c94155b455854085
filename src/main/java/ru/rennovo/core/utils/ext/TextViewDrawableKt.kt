/*
 * Adds images to a TextView, either as an ImageSpan over a piece of its text or as compound
 * drawables beside it.
 */
package ru.rennovo.core.utils.ext

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import android.text.style.ImageSpan

fun TextView.insertImageAfter(atText: String, @DrawableRes imgSrc: Int, imgWidth: Int, imgHeight: Int) {
    val builder = SpannableStringBuilder(this.text)

    val drawable = ContextCompat.getDrawable(context, imgSrc) ?: return
    // Mutating gives this drawable its own state, so setting its bounds does not change other
    // drawables loaded from the same resource.
    drawable.mutate()
    val left = 0
    val top = 0
    val right = imgWidth
    val bottom = imgHeight
    drawable.setBounds(left, top, right, bottom)

    val startIndex = text.indexOf(atText)
    val lastIndex = startIndex + atText.length
    // The image covers the first match of atText, from its first to its last character, rather
    // than following it.
    builder.setSpan(
        ImageSpan(drawable),
        startIndex,
        lastIndex,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )

    setText(builder, TextView.BufferType.SPANNABLE)
}

fun TextView.setLeftDrawableRes(@DrawableRes image: Int) =
    setLeftDrawable(ContextCompat.getDrawable(context, image))

fun TextView.setLeftDrawable(image: Drawable?) =
    setCompoundDrawablesWithIntrinsicBounds(image, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])

fun TextView.setRightDrawable(image: Drawable) = setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], image, compoundDrawables[3])
