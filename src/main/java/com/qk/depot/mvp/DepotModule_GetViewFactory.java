/*
 * Wraps a DepotModule as a factory of DepotContract.View; get and provideInstance forward to
 * proxyGetView, which returns the module's stored view and throws if it is null. A module built
 * with a null view therefore fails here, not later inside the presenter.
 */
package com.qk.depot.mvp;

import com.qk.depot.mvp.constract.DepotContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DepotModule_GetViewFactory implements Factory<DepotContract.View> {
  private final DepotModule module;

  public DepotModule_GetViewFactory(DepotModule module) {
    this.module = module;
  }

  @Override
  public DepotContract.View get() {
    return provideInstance(module);
  }

  public static DepotContract.View provideInstance(DepotModule module) {
    return proxyGetView(module);
  }

  public static DepotModule_GetViewFactory create(DepotModule module) {
    return new DepotModule_GetViewFactory(module);
  }

  public static DepotContract.View proxyGetView(DepotModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
