/*
 * Constant strings, visible only inside this module; as const val they are inlined wherever they
 * are used.
 */
package appupdate

// Texts shown while an in-app update downloads and installs.
internal object MenuUpdated {
    const val updateDownloading = "Загружается обновление"
    const val updateDownloaded = "Обновление загружено"
    const val installUpdate = "Установить"
}
