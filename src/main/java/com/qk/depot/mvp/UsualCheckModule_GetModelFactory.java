/*
 * Adapts UsualCheckModule.getModel to the Factory interface. The component skips get and calls
 * proxyGetModel directly, twice per presenter. Each call makes a new UsualCheckModel and throws,
 * with the given message, if the module returns null.
 */
package com.qk.depot.mvp;

import com.qk.depot.mvp.constract.UsualCheckContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UsualCheckModule_GetModelFactory implements Factory<UsualCheckContract.Model> {
  private final UsualCheckModule module;

  public UsualCheckModule_GetModelFactory(UsualCheckModule module) {
    this.module = module;
  }

  @Override
  public UsualCheckContract.Model get() {
    return provideInstance(module);
  }

  public static UsualCheckContract.Model provideInstance(UsualCheckModule module) {
    return proxyGetModel(module);
  }

  public static UsualCheckModule_GetModelFactory create(UsualCheckModule module) {
    return new UsualCheckModule_GetModelFactory(module);
  }

  public static UsualCheckContract.Model proxyGetModel(UsualCheckModule instance) {
    return Preconditions.checkNotNull(instance.getModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
