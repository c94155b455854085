/*
 * Fragment base that binds its lifecycle to a presenter held in PresenterStore. onCreate registers
 * the presenter built by createPresenter, but only if the store has none for this fragment yet.
 * onStart and onStop attach and detach the view. onDestroy removes the presenter unless instance
 * state was saved after the last start or resume. The presenter property reads from the store, so
 * it must not be touched before onCreate.
 */
package ru.rennovo.core.mvp

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Фрагмент.
 * @param VB ViewBinding.
 * @param VS Состояние отображения.
 * @param P Презентер.
 */
abstract class BaseMvpFragment2<VB : ViewBinding, VS, P : MvpPresenter<*, *, VS>> : Fragment(), MvpView<VS> {

    protected abstract fun createPresenter(): P

    protected val presenter: P by lazy { PresenterStore.findPresenter(this) }

    private var currentStateSaved = false

    /**
     * @param savedInstanceState Bundle saved state
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PresenterStore.onCreate(this) { createPresenter() }
    }

    @CallSuper
    override fun onDestroy() {
        timber.log.Timber.d("onDestroy: isStateSaved=$currentStateSaved")
        // Saved state means the fragment may be restored, so the presenter stays in the store for
        // an instance with the same GUID.
        if (currentStateSaved) {
            currentStateSaved = false
        } else {
            PresenterStore.onDestroy(this)
        }
        super.onDestroy()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        currentStateSaved = false
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        currentStateSaved = true
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        currentStateSaved = false
        PresenterStore.attachView(this)
    }

    @CallSuper
    override fun onStop() {
        PresenterStore.detachView(this)
        super.onStop()
    }
}
