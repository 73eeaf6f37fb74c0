/*
 * Supplies UsualCheckModel for dependency injection: create() always hands back one shared
 * factory, while get(), provideInstance() and newUsualCheckModel() each construct a new model per
 * call.
 */
package com.qk.depot.mvp.model;

import dagger.internal.Factory;

public final class UsualCheckModel_Factory implements Factory<UsualCheckModel> {
  private static final UsualCheckModel_Factory INSTANCE = new UsualCheckModel_Factory();

  @Override
  public UsualCheckModel get() {
    return provideInstance();
  }

  public static UsualCheckModel provideInstance() {
    return new UsualCheckModel();
  }

  public static UsualCheckModel_Factory create() {
    return INSTANCE;
  }

  public static UsualCheckModel newUsualCheckModel() {
    return new UsualCheckModel();
  }
}
