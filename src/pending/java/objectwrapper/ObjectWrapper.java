/*
 * Binder interface whose Stub converts an IBinder into an ObjectWrapper, preferring an in-process
 * implementation over a proxy.
 */
package objectwrapper;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.j_2;

public interface ObjectWrapper extends IInterface {

    public abstract static class Stub extends j_2 implements ObjectWrapper {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface finds an object only when the binder lives in this process under
            // the same descriptor; a match that is not an ObjectWrapper, or no match at all, falls
            // back to wrapping the binder in ObjectWrapperProxy.
            final IInterface i = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return i instanceof ObjectWrapper ? (ObjectWrapper) i : new ObjectWrapperProxy(binder);
        }
    }
}
