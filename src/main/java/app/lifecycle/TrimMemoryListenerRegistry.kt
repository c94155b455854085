package app.lifecycle

import androidx.core.util.Consumer

/**
 * Регистрация для слушателей [Consumer] изменения уровня памяти
 */
interface TrimMemoryListenerRegistry {

    /**
     * Добавляет слушатель в регистрацию.
     *
     * @param listener слушатель для добавления в регистрацию
     */
    fun addOnTrimMemoryListener(listener: Consumer<Int>)

    /**
     * Удаляет указанный слушатель из регистрации.
     *
     * @param listener слушатель для удаления
     */
    fun removeOnTrimMemoryListener(listener: Consumer<Int>)
}
