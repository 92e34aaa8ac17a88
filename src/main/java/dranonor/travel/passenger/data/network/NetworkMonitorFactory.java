/*
 * Dagger factory for NetworkMonitor; being in the same package lets it call the package-private
 * constructor.
 */
package dranonor.travel.passenger.data.network;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class NetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final Provider<Context> contextProvider;

  public NetworkMonitorFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    // Each call builds a new monitor, and every new monitor registers another receiver on the
    // context.
    return new NetworkMonitor(contextProvider.get());
  }

  public static Factory<NetworkMonitor> create(Provider<Context> contextProvider) {
    return new NetworkMonitorFactory(contextProvider);
  }

  /** Proxies {@link NetworkMonitor#NetworkMonitor(Context)}. */
  public static NetworkMonitor newNetworkMonitor(Context context) {
    return new NetworkMonitor(context);
  }
}
