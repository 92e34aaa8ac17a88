package dranonor.travel.passenger.module.bustransport.home;

import dagger.Component;

import dranonor.travel.passenger.common.AppComponent;

/**
 * Needs a BusTransportHomeModule for the panel and an AppComponent for the shared objects.
 */
@Component(
    modules = BusTransportHomeModule.class,
    dependencies = AppComponent.class)
public interface BusTransportHomeComponent {
  void injectMembers(BusTransportFragment fragment);
}
