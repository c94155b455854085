/*
 * Holds the one banner the client should show and exposes it both as a current value and as a
 * stream. loadBanner fetches banner info from the API, turns the server's type string into a
 * BannerState and publishes it. hideDotation clears a dotation banner locally and asks the server
 * to hide it. Each change goes through publishBanner, which updates currentBanner and the subject
 * together. A local preference can force a fixed problems banner, which is published at
 * construction and again after each successful load.
 */
package ru.rennovo.client.data.repositories

import app.analytics2.AnalyticsTracker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.math.BigDecimal
import logging.Logger
import ru.rennovo.client.network.Api
import ru.rennovo.core.utils.ext.formatCurrency
import settings.UserSettingsPreferences

/**
 * Репозиторий баннеров
 */
class BannersRepository(
    private val api: Api,
    private val analyticsRepository: AnalyticsTracker,
    private val userSettingsPreferences: UserSettingsPreferences,
) {

    /**
     * Состояния баннера
     */
    sealed interface BannerState {

        data object Empty : BannerState

        /**
         * Дотационный баннер
         *
         * [type] - тип баннера
         * [balance] - сумма дотации
         * [description] - описание дотации
         * [deadline] - дедлайн дотации
         */
        class DotationBanner(
            private val type: String,
            /**
             * Сумма дотации
             */
            val balance: String,
            /**
             * Описание дотации
             */
            val description: String,
            /**
             * Дедлайн дотации
             */
            val deadline: String,
        ) : BannerState {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DotationBanner) return false

                if (type != other.type) return false
                if (balance != other.balance) return false
                if (description != other.description) return false
                if (deadline != other.deadline) return false

                return true
            }

            /**
             * Combines the same four fields that equals compares, using the 31 multiplier, so
             * equal banners get equal hashes.
             */
            override fun hashCode(): Int {
                var result = type.hashCode()
                result = 31 * result + balance.hashCode()
                result = 31 * result + description.hashCode()
                result = 31 * result + deadline.hashCode()
                return result
            }

            override fun toString(): String {
                return "BurningDotationBanner(type=$type, balance=$balance, description=$description, deadline=$deadline)"
            }

        }

        /**
         * Баннер о технических неполадках в системе начисления дотации
         */
        class ProblemsBanner(
            /**
             * Заголовок сообщения
             */
            val title: String,
            /**
             * Содержимое сообщения
             */
            val content: String,
        ) : BannerState {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProblemsBanner) return false

                if (title != other.title) return false
                if (content != other.content) return false

                return true
            }

            override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + content.hashCode()
                return result
            }

            override fun toString(): String {
                return "WeHaveProblems(title=$title, content=$content)"
            }


        }

    }

    /**
     * serverId is the type string the API sends for each banner, and loadBanner compares it with
     * the type in the response.
     */
    enum class KnownBanners(val serverId: String) {
        /**
         * Баннер о дотации
         */
        DOTATION("dotation"),
        /**
         * Баннер о проблемах с начислением дотации
         */
        PROBLEMS("tech-problem");
    }

    /**
     * A BehaviorSubject replays the latest state to each new subscriber, so anyone subscribing to
     * bannerStream gets the current banner at once.
     */
    private val bannerSubject = BehaviorSubject.create<BannerState>()

    val bannerStream: Observable<BannerState>
        get() = bannerSubject

    /**
     * Mirrors the last value sent to bannerSubject so callers can read it synchronously. Only
     * publishBanner writes it.
     */
    var currentBanner: BannerState? = null
        private set

    /**
     * Empty is published first so the stream has a value before any load. The problems banner, if
     * the preference enables it, then replaces it.
     */
    init {
        publishBanner(BannerState.Empty)
        emitProblemsIfNeeded()
    }

    private fun emitProblemsIfNeeded() {
        if (userSettingsPreferences.isShowProblemsBanner) {
            publishBanner(
                BannerState.ProblemsBanner(
                    title = "Технические неполадки",
                    content = "Наблюдаются проблемы с\u00a0начислением дотаций. Приносим извинения за\u00a0неудобства",
                )
            )
        }
    }

    /**
     * The field is set before onNext, so a subscriber that reads currentBanner during the emission
     * sees the new state.
     */
    private fun publishBanner(bannerInfo: BannerState) {
        Logger.log.tag("BannersRepository").d("updateBannerInfo() called with: bannerInfo = %s", bannerInfo)
        this.currentBanner = bannerInfo
        bannerSubject.onNext(bannerInfo)
    }

    private companion object

    /**
     * Returns false without a request when no dotation banner is shown. Otherwise the banner is
     * cleared as soon as the request is subscribed to. On success, the balance taken from the
     * banner shown at call time goes to analytics, and the result is the server's success flag.
     */
    fun hideDotation(): Single<Boolean> {
        val currentBanner = currentBanner
        if (currentBanner !is BannerState.DotationBanner) return Single.just(false)

        return api.hideDotationBanner()
            .doOnSubscribe {
                publishBanner(
                    bannerInfo = BannerState.Empty,
                )
            }
            .doOnSuccess {
                analyticsRepository.trackDotation(currentBanner.balance)
            }
            .map { it.success }
    }

    /**
     * Загрузка актуальной информации о баннере с сервера.
     * В ответе true если есть баннер
     */
    fun loadBanner(): Single<Boolean> =
        api.bannerInfo()
            .doOnSuccess { bannerInfo ->
                val banner = bannerInfo.banner

                // For example, a banner of type dotation with a balance becomes a DotationBanner
                // whose balance is formatted as currency, and the Single emits true. A missing
                // banner publishes Empty, and the Single emits false.
                when {
                    banner == null -> {
                        publishBanner(BannerState.Empty)
                    }

                    banner.type == KnownBanners.DOTATION.serverId -> {
                        // A dotation banner with no balance throws here. That turns the Single
                        // into an error and skips the rest of this block.
                        val balance = requireNotNull(banner.balance)
                        analyticsRepository.trackDotationSent(balance)
                        publishBanner(
                            BannerState.DotationBanner(
                                type = banner.type,
                                balance = BigDecimal(balance).formatCurrency(),
                                description = banner.description,
                                deadline = banner.deadline,
                            )
                        )
                    }

                    banner.type == KnownBanners.PROBLEMS.serverId -> {
                        publishBanner(BannerState.ProblemsBanner(banner.description, banner.deadline))
                    }

                    else -> {
                        // Any other type string also fails the Single, and the banner published
                        // before this load stays in place.
                        error("Unknown banner type '${banner.type}'")
                    }
                }

                // When the preference is on, this replaces the banner just published with the
                // fixed problems banner. The returned Boolean still reflects only the server
                // response.
                emitProblemsIfNeeded()

            }
            .doOnError { }
            .map { it.banner != null }

}
