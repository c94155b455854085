/*
 * Sets up a client subclass for a remote auth service. The constructor hands the context, looper,
 * config and callbacks to the superclass and keeps a bundle of extras. The overrides return that
 * bundle, fixed descriptor and action strings, and fixed values. The binder method turns a raw
 * IBinder into an AuthService.
 */
package auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.common.api.internal.f_2;
import com.google.android.gms.common.api.internal.o_2;

public final class AuthClient
  extends com.google.android.gms.common.internal.c_2
{
  private final Bundle extras;

  public AuthClient(Context context, Looper looper, clientconfig.ClientConfig clientConfig, authapi.AuthClientOptions options, f_2 callbacks, o_2 callbackOnConnectionFailed)
  {
    super(context, looper, 16, clientConfig, callbacks, callbackOnConnectionFailed);
    
    // Without options, the extras become a new empty Bundle instead of null.
    if (options == null)
    {
      Bundle bundle = new Bundle();
      this.extras = bundle;
      return;
    }
    
     this.extras = options.toBundle();
  }

  @Override
  protected final Bundle F()
  {
    return this.extras;
  }

  @Override
  protected final String J()
  {
    return "com.google.android.gms.auth.api.internal.IAuthService";
  }

  @Override
  protected final String K()
  {
    return "com.google.android.gms.auth.service.START";
  }

  @Override
  public final boolean Y()
  {
    return true;
  }

  @Override
  public final boolean k()
  {
    clientconfig.ClientConfig clientConfig = p0();
    // Both checks must pass: a null or empty account name, or no scopes for AuthApis.API, gives
    // false.
    return !TextUtils.isEmpty(clientConfig.getAccountName())
        && !clientConfig.getScopesFor(authapi.AuthApis.API).isEmpty();
  }

  @Override
  public final int q()
  {
    return 12451000;
  }

  @Override
  protected final IInterface x(IBinder binder) 
  {
    if (binder == null)
        return null; 
    
    // queryLocalInterface finds an object only when the service lives in the same process. In that
    // case the object is reused as it is; otherwise the binder is wrapped in a new AuthService.
    IInterface authService = binder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
    if (authService instanceof AuthService)
    {
      authService = (AuthService)authService;

      return (IInterface)authService;
    } 
    return (IInterface)( new AuthService(binder)) ;
  }
}
