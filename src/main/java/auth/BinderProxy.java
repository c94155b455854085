/*
 * Wraps an IBinder together with a descriptor string so the binder can be passed around as an
 * IInterface; asBinder returns the wrapped binder.
 */
package auth;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy
  implements IInterface
{
  private final IBinder binder;
  private final String descriptor;
  
  protected BinderProxy(IBinder binder, String descriptor)
  {
    this.binder = binder;
    this.descriptor = descriptor;
  }
  
  @Override
  public final IBinder asBinder()
  {
    return this.binder;
  }
}
