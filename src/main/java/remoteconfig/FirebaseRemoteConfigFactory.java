/*
 * Static provider that asks RemoteConfigModule for the Remote Config instance and throws a
 * NullPointerException if the module returns null.
 */
package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;
import ru.rennovo.client.remote.config.RemoteConfigModule;

public final class FirebaseRemoteConfigFactory {
  public static FirebaseRemoteConfig provide(RemoteConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseRemoteConfig());
  }
}
