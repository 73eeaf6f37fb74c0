/*
 * Wraps a DepotModule as a factory of DepotContract.Model; get, provideInstance and proxyGetModel
 * all end in the module's getModel, so each call makes a new model. proxyGetModel throws with the
 * given message if that model is null.
 */
package com.qk.depot.mvp;

import com.qk.depot.mvp.constract.DepotContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DepotModule_GetModelFactory implements Factory<DepotContract.Model> {
  private final DepotModule module;

  public DepotModule_GetModelFactory(DepotModule module) {
    this.module = module;
  }

  @Override
  public DepotContract.Model get() {
    return provideInstance(module);
  }

  public static DepotContract.Model provideInstance(DepotModule module) {
    return proxyGetModel(module);
  }

  public static DepotModule_GetModelFactory create(DepotModule module) {
    return new DepotModule_GetModelFactory(module);
  }

  public static DepotContract.Model proxyGetModel(DepotModule instance) {
    return Preconditions.checkNotNull(instance.getModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
