/*
 * Defines the fixed set of onboarding pages as an enum. Each entry bundles its Russian title and
 * body text, a background drawable, a foreground image drawable and the analytics event tied to
 * that page. The pager adapter receives a list of these entries and builds one page fragment for
 * each. Implementing Serializable allows an entry to be put into an Android Bundle.
 */
package ru.rennovo.client.screens.onboarding.pager.adapter

import app.analytics.event.AnalyticsEvent
import app.analytics.event.OnboardingBalanceEvent
import app.analytics.event.OnboardingCardEvent
import app.analytics.event.OnboardingCatalogEvent
import app.analytics.event.OnboardingGroupOrderEvent
import androidx.annotation.DrawableRes
import java.io.Serializable
import ru.rennovo.client.R

/**
 * Entry order is the ordinal order, so a list built from values() follows the order of
 * declaration.
 */
enum class OnboardingAdapterItem(
    val title: String,
    val body: String,
    @DrawableRes val background: Int,
    @DrawableRes val image: Int,
    val analyticsEvent: AnalyticsEvent
) : Serializable {
    ORDER_FOOD(
        title = "Заказывайте еду в офис и домой",
        body = "В нашем каталоге есть ресторанные блюда с\u00a0доставкой день в день  и предзаказ обедов на компанию",
        background = R.drawable.ic_image_onboarding_order_food,
        image = R.drawable.ic_image_foreground_onboarding_order_food,
        analyticsEvent = OnboardingCatalogEvent
    ),
    GROUP_ORDERS(
        title = "Разделяйте минимальную сумму заказа с другими",
        body = "Оформляйте общий заказ с коллегами или друзьями, платите только за себя, а курьер привезёт всё вместе",
        background = R.drawable.ic_image_onboarding_group_orders,
        image = R.drawable.ic_image_foreground_onboarding_group_orders,
        analyticsEvent = OnboardingGroupOrderEvent
    ),
    BALANCE(
        title = "Отслеживайте баланс и\u00a0историю списаний",
        body = "Если на счёте не хватит средств, недостающая сумма автоматически спишется с привязанной карты",
        background = R.drawable.ic_image_onboarding_balance,
        image = R.drawable.ic_image_foreground_onboarding_balance,
        analyticsEvent = OnboardingBalanceEvent
    ),
    QR_PAYMENT(
        title = "Платите через приложение по\u00a0QR-коду",
        body = "Если вы в ресторане-партнёре ЛанчСервиса, можете показать QR-код и платить со своего счёта",
        background = R.drawable.ic_image_onboarding_qr_payment,
        image = R.drawable.ic_image_foreground_onboarding_qr_payment,
        analyticsEvent = OnboardingCardEvent
    )
}
