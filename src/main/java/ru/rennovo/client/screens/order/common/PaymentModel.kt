/*
 * Builds PaymentModel values that describe one payment option for an order: the server-side method
 * id, a bound card id (0 when there is none), a display title and a drawable. Companion factories
 * pair Reference.PaymentMethod server ids with titles from App string resources and with icons.
 * The V2 factories pick the *_v2 icon set, while the deprecated ones keep the older set. The
 * shared cashModel and creditCardModel instances are built when the companion is first touched, so
 * App.app must already be usable by then. They also serve as the base for the copy-based
 * factories.
 */
package ru.rennovo.client.screens.order.common

import androidx.annotation.DrawableRes
import ru.rennovo.client.App
import ru.rennovo.client.R
import ru.rennovo.client.helpers.PaymentLabelHelper
import ru.rennovo.client.model.dto.UserResponse
import ru.rennovo.client.model.enums.Reference

/**
 * As a data class, two models are equal when all four fields match, and factories derive variants
 * with copy.
 */
data class PaymentModel constructor(
    val serverId: String,
    val optionalBindedCardId: Long,
    val title: String,
    @DrawableRes val icon: Int,
) {

    companion object {
        /**
         * getCash hands out this same instance on every call, whereas createCash returns a
         * modified copy.
         */
        val cashModel = PaymentModel(
            Reference.PaymentMethod.CASH.getServerId(),
            0L,
            App.app.getString(Reference.PaymentMethod.CASH.getTitle()),
            R.drawable.ic_cash_plus
        )
        /**
         * This base has the new_card title and the Google Pay drawable, and createPaymentModel
         * inherits both.
         */
        val creditCardModel = PaymentModel(
            Reference.PaymentMethod.CREDIT_CARD.getServerId(),
            0L,
            App.app.getString(R.string.new_card),
            R.drawable.ic_card_payment_google_pay
        )

        @Deprecated("Use v2")
        fun getCash(): PaymentModel {
            return cashModel
        }

        fun createCash(): PaymentModel {
            // Keeps cashModel's server id, zero card id and title, and swaps only the icon.
            return cashModel.copy(
                icon = R.drawable.ic_cash_v2
            )
        }

        @Deprecated("Use v2")
        fun createCreditCard(optionalBindedCardId: Long = 0L): PaymentModel {
            // Relies on createCard's default serverId, so the result is a credit-card model with
            // the ic_plus_light_big icon.
            return createCard(
                optionalBindedCardId = optionalBindedCardId,
                title = App.app.getString(Reference.PaymentMethod.CREDIT_CARD.getTitle())
            )
        }

        @Deprecated("Use v2")
        fun createCard(
            serverId: String = Reference.PaymentMethod.CREDIT_CARD.getServerId(),
            optionalBindedCardId: Long = 0L,
            title: String
        ): PaymentModel {
            return PaymentModel(
                serverId, optionalBindedCardId, title, R.drawable.ic_plus_light_big
            )
        }

        fun createCreditCardV2(optionalBindedCardId: Long = 0L): PaymentModel {
            // Without an argument the card id is 0L, so the model stands for card payment with no
            // bound card selected.
            return PaymentModel(
                Reference.PaymentMethod.CREDIT_CARD.getServerId(),
                optionalBindedCardId,
                App.app.getString(Reference.PaymentMethod.CREDIT_CARD.getTitle()),
                R.drawable.ic_card_payment_default_v2
            )
        }

        @Deprecated("Use v2")
        fun createFromBindedCard(
            bindedCard: UserResponse.BindedCard,
            splitPayment: Boolean
        ): PaymentModel {
            // With splitPayment true the server id becomes the personal-account one, but the card
            // id and masked cardPan title are still carried. For example, a bound card with id 7
            // gives (PERSONAL_ACCOUNT id, 7, cardPan, older card icon).
            return PaymentModel(
                if (splitPayment) Reference.PaymentMethod.PERSONAL_ACCOUNT.getServerId()
                else Reference.PaymentMethod.CREDIT_CARD.getServerId(),
                bindedCard.cardId,
                bindedCard.cardPan,
                getCardIcon(bindedCard.cardType)
            )
        }

        fun createFromBindedCardV2(
            bindedCard: UserResponse.BindedCard,
            splitPayment: Boolean
        ): PaymentModel {
            // The card's id and cardPan become the model's id and title, and the icon comes from
            // the V2 card-type mapping.
            return PaymentModel(
                Reference.PaymentMethod.CREDIT_CARD.getServerId(),
                bindedCard.cardId,
                bindedCard.cardPan,
                getCardIconByType(bindedCard.cardType)
            )
        }


        fun createPaymentModel(splitPayment: Boolean): PaymentModel {
            // Only the server id depends on splitPayment. The title, icon and zero card id all
            // come from creditCardModel.
            return creditCardModel.copy(
                serverId = if (splitPayment) Reference.PaymentMethod.PERSONAL_ACCOUNT.getServerId()
                else Reference.PaymentMethod.CREDIT_CARD.getServerId()
            )
        }

        fun createNewCard(): PaymentModel {
            // Unlike the other factories, this title is a fixed literal rather than a string
            // resource, so it does not follow the app's locale.
            return PaymentModel(
                Reference.PaymentMethod.CREDIT_CARD.getServerId(),
                0L,
                "Новая карта",
                R.drawable.ic_plus_light_smaller
            )
        }

        @Deprecated("Use v2")
        fun createPersonalAccount(optionalBindedCardId: Long = 0L): PaymentModel {
            // The label is computed on every call from whichever user authRepository holds at that
            // moment.
            val label = PaymentLabelHelper.getPersonalAccountLabel(
                App.app,
                App.component.authRepository().currentUser
            )
            return PaymentModel(
                Reference.PaymentMethod.PERSONAL_ACCOUNT.getServerId(),
                optionalBindedCardId,
                label,
                R.drawable.ic_personal_account
            )
        }

        fun createPersonalAccountModel(optionalBindedCardId: Long = 0L): PaymentModel {
            return PaymentModel(
                Reference.PaymentMethod.PERSONAL_ACCOUNT.getServerId(),
                optionalBindedCardId,
                App.appContext.getString(R.string.pay_with_replenishment),
                R.drawable.ic_personal_account_v2
            )
        }

        @DrawableRes
        fun getCardIcon(cardType: String?): Int {
            return when {
                // Matching is exact and case-sensitive: "MC", null or any other value falls
                // through to the plus icon.
                cardType == "mc" -> R.drawable.ic_card_payment_mastercard
                cardType == "visa" -> R.drawable.ic_card_payment_visa
                else -> R.drawable.ic_plus_light_big
            }
        }

        @DrawableRes
        fun getCardIconByType(cardType: String?): Int {
            // Null or an unlisted type gets the generic V2 card icon.
            return when (cardType) {
                "mc" -> R.drawable.ic_card_payment_mastercard_v2
                "chinaunionpay" -> R.drawable.ic_card_payment_mir_v2
                "world" -> R.drawable.ic_card_payment_world_v2
                "visa" -> R.drawable.ic_card_payment_visa_v2
                else -> R.drawable.ic_card_payment_default_v2
            }
        }

        @DrawableRes
        @Deprecated("Use V2")
        fun getIconRes(
            pm: Reference.PaymentMethod,
            cardType: String? = null
        ) = when (pm) {
            // As an expression without else, this when must cover every PaymentMethod entry, so
            // adding an entry requires a branch here.
            Reference.PaymentMethod.CASH -> R.drawable.ic_cash_plus
            Reference.PaymentMethod.CREDIT_CARD -> getCardIcon(cardType)
            Reference.PaymentMethod.PERSONAL_ACCOUNT -> R.drawable.ic_personal_account
            Reference.PaymentMethod.GOOGLE_PAY -> R.drawable.ic_card_payment_google_pay
        }

        @DrawableRes
        fun getIconResV2(
            pm: Reference.PaymentMethod,
            cardType: String? = null
        ) = when (pm) {
            // Only CREDIT_CARD consults cardType, and GOOGLE_PAY keeps the same drawable as the
            // older mapping.
            Reference.PaymentMethod.CASH -> R.drawable.ic_cash_v2
            Reference.PaymentMethod.CREDIT_CARD -> getCardIconByType(cardType)
            Reference.PaymentMethod.PERSONAL_ACCOUNT -> R.drawable.ic_personal_account_v2
            Reference.PaymentMethod.GOOGLE_PAY -> R.drawable.ic_card_payment_google_pay
        }
    }
}
