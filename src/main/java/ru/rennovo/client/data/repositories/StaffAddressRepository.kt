package ru.rennovo.client.data.repositories

import app.address.UserAddressEntity
import diff.CacheMerger
import diff.DiffResult
import io.reactivex.rxjava3.core.Single
import mainthread.MainThreadChecker
import ru.rennovo.client.network.Api
import ru.rennovo.client.network.dto.StaffAddressResponse
import ru.rennovo.client.persistence.room.AppDatabase
import ru.rennovo.client.persistence.room.TagDao
import ru.rennovo.core.utils.ext.ioToMain

class StaffAddressRepository(appDatabase: AppDatabase, private val api: Api) {
    private val addressDao: TagDao = appDatabase.tagDao()

    /** Отдать из [cache] */
    fun getAllAddresses(): List<UserAddressEntity>{
        return addressDao.getAll()
    }

    /** Запросить с сервера */
    fun fetchAddresses(): Single<List<UserAddressEntity>> {
        // Cache writes happen in doOnSuccess, before ioToMain, so the table is updated
        // before subscribers get the list; mapping and writing both assert they are off the main
        // thread.
        return api.userAddress()
            .map { it.response2entityMapper() }
            .doOnSuccess { response ->
                MainThreadChecker.checkNotOnMainThread()
                // Теперь проверить все ли такие адреса есть и только потом вставлять
                val fromCache: List<UserAddressEntity> = addressDao.getAll()
                // Only the difference between cached and fetched lists is applied to the table.
                val diff: DiffResult<UserAddressEntity> = CacheMerger.diff(fromCache, response)
                addressDao.applyDiff(diff)
            }.ioToMain()
    }

    /** Маппер на запросе */
    private fun StaffAddressResponse.response2entityMapper(): List<UserAddressEntity> {
        MainThreadChecker.checkNotOnMainThread()
        // Every entry gets id 0; idAddress carries the server identity. Missing street, building
        // and apartment become empty strings.
        return data.map { address ->
            UserAddressEntity(
                id = 0,
                addressId = address.idAddress,
                full = address.full,
                town = address.town,
                street = address.street.orEmpty(),
                building = address.building.orEmpty(),
                apartment = address.apartment.orEmpty(),
                entrance = address.porch,
                doorCode = address.intercom,
                floor = address.floor,
                latitude = address.latitude,
                longitude = address.longitude
            )
        }
    }
}
