/*
 * One method per fragment class lets the component fill that fragment's injected members.
 */
package injector;

import dialogs.MessageDialogFragment;

/**
 * Injector of the dialog fragments that have no screen injector of their own.
 */
public interface FragmentScreenInjector {
    void injectMessageDialogFragment(MessageDialogFragment fragment);
}
