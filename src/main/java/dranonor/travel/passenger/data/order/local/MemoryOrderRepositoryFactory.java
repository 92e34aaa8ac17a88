/*
 * Supplies MemoryOrderRepository through Dagger's Factory: getInstance returns one shared factory,
 * and each get() or createRepository() call constructs a new repository with its own empty map.
 */
package dranonor.travel.passenger.data.order.local;

import dagger.internal.Factory;

public final class MemoryOrderRepositoryFactory implements Factory {
  private static final MemoryOrderRepositoryFactory instance = new MemoryOrderRepositoryFactory();

  @Override public Object get() {
    return createRepository();
  }

  public MemoryOrderRepository createRepository() {
    return new MemoryOrderRepository();
  }

  public static Factory<MemoryOrderRepository> getInstance() {
    return instance;
  }
}
