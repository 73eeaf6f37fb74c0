/*
 * Adapts UsualCheckModule.getView to the Factory interface. create and the constructor only store
 * the module, and nothing is read until get or proxyGetView runs. Every call returns the module's
 * one stored view, or throws if that view is null.
 */
package com.qk.depot.mvp;

import com.qk.depot.mvp.constract.UsualCheckContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UsualCheckModule_GetViewFactory implements Factory<UsualCheckContract.View> {
  private final UsualCheckModule module;

  public UsualCheckModule_GetViewFactory(UsualCheckModule module) {
    this.module = module;
  }

  @Override
  public UsualCheckContract.View get() {
    return provideInstance(module);
  }

  public static UsualCheckContract.View provideInstance(UsualCheckModule module) {
    return proxyGetView(module);
  }

  public static UsualCheckModule_GetViewFactory create(UsualCheckModule module) {
    return new UsualCheckModule_GetViewFactory(module);
  }

  public static UsualCheckContract.View proxyGetView(UsualCheckModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
