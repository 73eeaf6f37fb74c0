/*
 * Supplies OutDepotCheckModel for dependency injection: create() always hands back one shared
 * factory, while get(), provideInstance() and newOutDepotCheckModel() each construct a new model
 * on every call.
 */
package com.qk.depot.mvp.model;

import dagger.internal.Factory;

public final class OutDepotCheckModel_Factory implements Factory<OutDepotCheckModel> {
  /**
   * The factory holds no fields, so this one static instance can serve every create() call.
   */
  private static final OutDepotCheckModel_Factory INSTANCE = new OutDepotCheckModel_Factory();

  @Override
  public OutDepotCheckModel get() {
    return provideInstance();
  }

  public static OutDepotCheckModel provideInstance() {
    return new OutDepotCheckModel();
  }

  public static OutDepotCheckModel_Factory create() {
    return INSTANCE;
  }

  public static OutDepotCheckModel newOutDepotCheckModel() {
    return new OutDepotCheckModel();
  }
}
