/*
 * Exposes OutDepotCheckModule.getModel as a factory: get forwards to provideInstance, which
 * forwards to proxyGetModel, so the instance method, the static method and the component share one
 * null check. Because the module builds a new model each time, two get calls return two distinct
 * OutDepotCheckModel objects.
 */
package com.qk.depot.mvp;

import com.qk.depot.mvp.constract.OutDepotCheckContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutDepotCheckModule_GetModelFactory implements Factory<OutDepotCheckContract.Model> {
  private final OutDepotCheckModule module;

  public OutDepotCheckModule_GetModelFactory(OutDepotCheckModule module) {
    this.module = module;
  }

  @Override
  public OutDepotCheckContract.Model get() {
    return provideInstance(module);
  }

  public static OutDepotCheckContract.Model provideInstance(OutDepotCheckModule module) {
    return proxyGetModel(module);
  }

  public static OutDepotCheckModule_GetModelFactory create(OutDepotCheckModule module) {
    return new OutDepotCheckModule_GetModelFactory(module);
  }

  public static OutDepotCheckContract.Model proxyGetModel(OutDepotCheckModule instance) {
    return Preconditions.checkNotNull(instance.getModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
