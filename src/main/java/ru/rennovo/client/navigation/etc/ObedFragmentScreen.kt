package ru.rennovo.client.navigation.etc

import androidx.annotation.Keep
import app.navigation.ScreenNames
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.io.Serializable

/**
 *  Обертка над [FragmentScreen]: screenKey строится из [key]
 *
 *  Параметр needAuthMarker помечает экраны, для перехода на которые нужна авторизация
 */
@Keep
abstract class ObedFragmentScreen @JvmOverloads constructor(
    key: String,
    val needAuthMarker: Boolean = false
) : FragmentScreen, Serializable {

    /**
     * Computed once at construction from key. Screens built from equal keys share the same
     * screenKey.
     */
    override val screenKey: String = ScreenNames.toFragmentName(key)

    /**
     * Logs and Crashlytics keys show the screenKey rather than the object identity.
     */
    override fun toString() = screenKey
}
