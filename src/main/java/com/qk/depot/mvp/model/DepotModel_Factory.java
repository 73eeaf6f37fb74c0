/*
 * Supplies DepotModel for dependency injection: create() always returns the single shared factory,
 * and get(), provideInstance() and newDepotModel() each build a fresh model, so no model instance
 * is cached or shared between screens.
 */
package com.qk.depot.mvp.model;

import dagger.internal.Factory;

public final class DepotModel_Factory implements Factory<DepotModel> {
  private static final DepotModel_Factory INSTANCE = new DepotModel_Factory();

  @Override
  public DepotModel get() {
    return provideInstance();
  }

  public static DepotModel provideInstance() {
    return new DepotModel();
  }

  public static DepotModel_Factory create() {
    return INSTANCE;
  }

  public static DepotModel newDepotModel() {
    return new DepotModel();
  }
}
