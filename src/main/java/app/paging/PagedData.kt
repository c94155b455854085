/*
 * Accumulates list items page by page, for example for a RecyclerView, and decides when another
 * page is needed. A DataProvider reports the total item count and is asked for pages. loadNextPage
 * bumps the page counter before asking, and addData appends one batch per page number. Scroll
 * callbacks advance a visible-page counter, which needsNextPage compares against the total rounded
 * up to whole pages. A provider must be set, through the constructor or setDataProvider, before
 * any count check, or the lateinit access throws.
 */
package app.paging

import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import app.immutable.asImmutableList
import java.util.concurrent.atomic.AtomicInteger
import ru.rennovo.client.base.OnNextPageListener

/**
 * Класс для постраничной загрузки и хранения данных
 *
 * Например, как временное хранилище данных для RecyclerView
 */
class PagedData<T : Any>(
    val perPage: Int,
) {
    companion object

    private lateinit var dataProvider: DataProvider

    constructor(
        dataProvider: DataProvider,
        perPage: Int,
    ) : this(perPage) {
        this.dataProvider = dataProvider
    }

    private val lock = Any()

    /**
     * Counts the pages requested after the first one; loadNextPage increments it and reset sets it
     * back to 0.
     */
    private val loadedPages = AtomicInteger(0)

    fun getLoadedPages(): Int = loadedPages.get()

    // Последняя страница, данные которой успешно добавлены
    @Volatile
    private var lastAddedPage = -1

    // Страница, для которой последний раз запрашивались данные из RecyclerView
    private var visiblePage = 0

    // Хранилище данных
    private val items = mutableListOf<T>()

    val data: List<T>
        get() =
            synchronized(lock) {
                items.asImmutableList()
            }

    /**
     * Derived from requested pages, not from stored items: 2 pages of 20 give 40 even if fewer
     * items arrived.
     */
    val loadedItemCount: Int
        get() = loadedPages.toInt() * perPage

    fun hasMorePages(): Boolean = !isLastPage()

    /**
     * The page count is rounded up: 45 items at 20 per page give 3 pages, so this turns true once
     * loadedPages reaches 2. A total of 0 always counts as the last page.
     */
    fun isLastPage(): Boolean {
        val total = dataProvider.totalCount
        val mod = total % perPage
        val pageCount = (total / perPage) + if (mod > 0) 1 else 0
        return (pageCount - 1) <= loadedPages.toInt()
    }

    fun loadNextPage() {
        loadedPages.incrementAndGet()
        dataProvider.requestNextPage()
    }

    private fun needsNextPage(): Boolean {
        val total = dataProvider.totalCount
        val mod = total % perPage
        val visibleCount = visiblePage * perPage
        // The total is rounded up to whole pages: 45 at 20 per page gives 60, so visible pages 1
        // and 2 still want more and page 3 does not.
        val count = total + if (mod > 0) {
            (perPage - mod)
        } else {
            0
        }
        return visibleCount < count
    }

    /**
     * Добавляет данные в хранилище
     */
    fun addData(newData: List<T>) {
        Logger.tag("PagedData")
            .log("addData() called with: newData.size = %s, lastAddedPage = %s, currentPage = %s", newData.size, lastAddedPage, loadedPages.get())
        if (newData.isEmpty()) return

        synchronized(lock) {
            // Only one append is allowed per page number: a second non-empty batch before
            // loadNextPage throws IllegalStateException. Empty batches return early and leave the
            // marker unchanged.
            if (lastAddedPage == loadedPages.toInt()) error("Data for page #${loadedPages} already added")
            items.addAll(newData)
            lastAddedPage = loadedPages.toInt()
        }
    }

    /**
     * Очищает все хранилище данных
     */
    fun clearData() {
        Logger.tag("PagedData").log("clearData() called")
        synchronized(lock) {
            items.clear()
        }
    }

    fun reset() {
        synchronized(lock) {
            loadedPages.set(0)
            visiblePage = 0
            clearData()
            // The marker goes back to -1 so page 0 can be added again; clearData re-enters the
            // same lock, which the JVM allows.
            lastAddedPage = -1
        }
    }

    @JvmName("updateDataProvider")
    fun setDataProvider(dataProvider: DataProvider) {
        this.dataProvider = dataProvider
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // Добавляем слушатель для RecyclerView, чтобы подгружать новые страницы данных
        recyclerView.addOnScrollListener(
            OnNextPageListener(object : OnNextPageListener.PageLoadListener {
                override fun loadNextPage() {
                    this@PagedData.loadNextPage()
                }

                override fun canLoadMore(): Boolean {
                    visiblePage++
                    return needsNextPage()
                }
            })
        )
    }

    interface ItemCountSource {
        val totalCount: Int
    }

    interface DataProvider : ItemCountSource {
        fun requestNextPage()
    }
}
