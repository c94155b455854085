/*
 * Checks that FilterStateHolder keeps a chosen filter pending. setFilter alone leaves both the
 * current value and the stream at the default. Only emitFilter publishes the filter, after a
 * subscriber has first received the default.
 */
package near.data

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.rennovo.client.screens.near.list.domain.model.NearFilterData

class FilterStateHolderTest {

    @Test
    fun chosenNearFilterReachesTheListOnlyWhenApplied() {
        val holder = FilterStateHolder()
        val seen = holder.getObservable().test()
        val qrOnly = NearFilterData(NearFilterData.PaymentType.QR_CODE)

        holder.setFilter(qrOnly)
        assertEquals(NearFilterData.getDefault(), holder.getFilterValue())
        seen.assertValues(NearFilterData.getDefault())

        holder.emitFilter()
        assertEquals(qrOnly, holder.getFilterValue())
        seen.assertValues(NearFilterData.getDefault(), qrOnly)
    }
}
