/*
 * Implements javax.inject.Provider so each get call creates a new NuSubcomponentFactory inner
 * instance of the held AppComponent, passing null.
 */
package app.di;

import javax.inject.Provider;

public class NuSubcomponentFactoryProvider implements Provider {
  public final AppComponent factory;
  
  public NuSubcomponentFactoryProvider(AppComponent factory) {
    this.factory = factory;
  }
  
  @Override
  public Object get() {
    return this.factory.new NuSubcomponentFactory(null);
  }
}
