package app.lifecycle

import android.content.res.Configuration
import androidx.core.util.Consumer

/**
 * Регистрация слушателей изменения конфигурации.
 */
interface ConfigurationListenerRegistry {

    /**
     * Добавляет в регистрацию слушатель изменения конфигурации.
     *
     * @param listener слушатель изменения конфигурации
     */
    fun addOnConfigurationChangedListener(listener: Consumer<Configuration>)

    /**
     * Удаляет указанный слушатель из регистрации.
     *
     * @param listener слушатель для удаления
     */
    fun removeOnConfigurationChangedListener(listener: Consumer<Configuration>)
}
