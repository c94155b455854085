package ru.rennovo.client.navigation.etc

import androidx.annotation.Keep
import app.navigation.ScreenNames
import com.github.terrakok.cicerone.androidx.ActivityScreen
import java.io.Serializable

/**
 *  Такие же наследники от [ActivityScreen] как [ObedFragmentScreen]
 *
 *  Строят screenKey из [key] и используют его как идентификатор
 */
@Keep
abstract class ObedActivityScreen @JvmOverloads constructor(
    key: String,
    val needAuthMarker: Boolean = false
) : ActivityScreen, Serializable {


    /**
     * Computed once at construction from key. Screens built from equal keys share a screenKey.
     */
    override val screenKey: String = ScreenNames.toFragmentName(key)

    /**
     * Logs and Crashlytics keys show the screenKey rather than the object identity.
     */
    override fun toString() = screenKey
}
