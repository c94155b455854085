/*
 * Maps each countable noun to three string resources for different count forms and turns a count
 * into the matching text. Only getPluralResId picks the resource, and both text methods call it,
 * so changing the rule there changes every output.
 */
package ru.rennovo.client.model.enums

import android.content.Context
import androidx.annotation.StringRes
import ru.rennovo.client.R
import util.PriceFormatter

enum class Plurals(
    @StringRes private val str1: Int,
    @StringRes private val str2: Int,
    @StringRes private val str5: Int
) {
    RESTAURANTS(
        R.string.restaurant1,
        R.string.restaurant2,
        R.string.restaurant5
    ),
    MINUTES(
        R.string.minute1,
        R.string.minute2,
        R.string.minute5
    ),
    HOURS(
        R.string.hour1,
        R.string.hour2,
        R.string.hour5
    ),
    ACCEPT(
        R.string.accept1,
        R.string.accept2,
        R.string.accept5
    ),
    REVIEWS(
        R.string.reviews1,
        R.string.reviews2,
        R.string.reviews5
    ),
    GOODS(
        R.string.goods1,
        R.string.goods2,
        R.string.goods5
    ),
    MEMBERS(
        R.string.members1,
        R.string.members2,
        R.string.members5
    );

    /**
     * Returns the chosen form alone without inserting the count; use formatWithCount when the
     * string holds a placeholder.
     */
    fun getPluralText(context: Context, count: Int): String {
        val resId = getPluralResId(count)
        return context.getString(resId)
    }

    fun formatWithCount(context: Context, count: Int): String =
        context.getString(getPluralResId(count), count)

    /**
     * Passes the count and the three ids, in the order str1, str2, str5, to
     * PriceFormatter.choosePlural and returns the id it picks.
     */
    @StringRes
    fun getPluralResId(count: Int): Int = PriceFormatter.choosePlural(count, str1, str2, str5)
}
