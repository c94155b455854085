package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CardInfoBinding
import ru.rennovo.client.screens.profile.main.adapter.ProfileAdapter
import ru.rennovo.core.utils.ext.dpToPx

// Делегат для отображения заголовка настроек профиля
// Отображает баннер приглашения друга и заголовок раздела
fun settingsHeaderAdapterDelegate(
    // ActionHandler - объект для обработки действий при клике на элементы
    // itemClickedListener - обработчик кликов, будет вызываться при нажатии на баннер
    itemClickedListener: ActionHandler<ProfileAdapter.Action>
) = adapterDelegateViewBinding<SettingsHeaderAdapterItem, AdapterItem, CardInfoBinding>(
    // Функция для создания ViewBinding - связывает макет с кодом
    // layoutInflater - для "надувания" XML макета, root - родительский контейнер, false - не присоединять сразу
    {layoutInflater, root -> CardInfoBinding.inflate(layoutInflater, root, false)}
){
    // Обработчик кликов на карточку (баннер приглашения)
    binding.profileSettingsHeaderInviteFriendBanner.setOnClickListener {
        // Передаётся действие ACTION_INVITE_FRIEND (приглашение друга)
        itemClickedListener.onAction(item, ProfileAdapter.Action.ACTION_INVITE_FRIEND, null)
    }

    // Функция, которая выполняется при привязке данных к элементу списка
    bind {
        // Runs on every bind of a recycled view, so each property below is set in both branches,
        // not only when it changes.
        with(binding) {
            // Проверяет, видим ли баннер приглашения, и устанавливает отступ сверху
            // Если видимо - отступ 24dp, иначе 0dp
            val topMargin = if (item.inviteFriendBannerVisible)
                // The zero branch matters: without it, a 24dp margin left from an item showing the
                // banner would stay.
                24.dpToPx() else 0.dpToPx()

            // Устанавливаем отступы для текста заголовка
            (binding.footerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Only the top margin is replaced; left, right and bottom are read back from the
                // current params and kept.
                setMargins(
                    leftMargin, // Левый отступ
                    topMargin, // Верхний отступ
                    rightMargin, // Правый отступ
                    bottomMargin // Нижний отступ
                )
            }

            // Устанавливает текст заголовка
            footerView.text = item.title

            // Управляет видимостью баннера приглашения
            // VISIBLE - показывать, GONE - скрыть
            profileSettingsHeaderInviteFriendBanner.visibility =
                if (item.inviteFriendBannerVisible) View.VISIBLE else View.GONE
        }
    }
}
