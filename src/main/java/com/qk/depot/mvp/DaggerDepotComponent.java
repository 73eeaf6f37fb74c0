/*
 * Builds presenters for three depot screens and hands each presenter to its activity. A screen
 * sets its module on the Builder, calls build(), then calls inject(activity). Each inject call
 * makes a new presenter from that module's model and view, fills the presenter's base fields from
 * the same module, and stores it in the activity's base presenter field. Nothing is cached, so
 * every inject call yields a fresh presenter and fresh models.
 */
package com.qk.depot.mvp;

import com.qk.common.base.BaseActivity_MembersInjector;
import com.qk.common.mvp.BasePresenter_MembersInjector;
import com.qk.depot.DepotMainActivity;
import com.qk.depot.OutInspectionActivity;
import com.qk.depot.UsuallyInspectionActivity;
import com.qk.depot.mvp.presenter.DepotPresenter;
import com.qk.depot.mvp.presenter.DepotPresenter_Factory;
import com.qk.depot.mvp.presenter.OutDepotPresenter;
import com.qk.depot.mvp.presenter.OutDepotPresenter_Factory;
import com.qk.depot.mvp.presenter.UsualCheckPresenter;
import com.qk.depot.mvp.presenter.UsualCheckPresenter_Factory;

import dagger.internal.Preconditions;

public final class DaggerDepotComponent implements DepotComponent {
  private DepotModule depotModule;

  private UsualCheckModule usualCheckModule;

  private OutDepotCheckModule outDepotCheckModule;

  /**
   * Only build() calls this; the modules a screen did not set are copied as null.
   */
  private DaggerDepotComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts an empty Builder; any mix of module setters may follow before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  private DepotPresenter getDepotPresenter() {
    // Model and view come through the static proxy methods, which throw if the module returns
    // null; injectDepotPresenter then reads the same module again.
    return injectDepotPresenter(DepotPresenter_Factory.newDepotPresenter(DepotModule_GetModelFactory.proxyGetModel(depotModule), DepotModule_GetViewFactory.proxyGetView(depotModule)));
  }

  private UsualCheckPresenter getUsualCheckPresenter() {
    return injectUsualCheckPresenter(UsualCheckPresenter_Factory.newUsualCheckPresenter(UsualCheckModule_GetModelFactory.proxyGetModel(usualCheckModule), UsualCheckModule_GetViewFactory.proxyGetView(usualCheckModule)));
  }

  private OutDepotPresenter getOutDepotPresenter() {
    return injectOutDepotPresenter(OutDepotPresenter_Factory.newOutDepotPresenter(OutDepotCheckModule_GetModelFactory.proxyGetModel(outDepotCheckModule), OutDepotCheckModule_GetViewFactory.proxyGetView(outDepotCheckModule)));
  }

  /**
   * Copies the three module references as they are; each inject path later reads just one of them.
   */
  private void initialize(final Builder builder) {
    this.depotModule = builder.depotModule;
    this.usualCheckModule = builder.usualCheckModule;
    this.outDepotCheckModule = builder.outDepotCheckModule;
  }

  @Override
  public void inject(DepotMainActivity activity) {
    injectDepotMainActivity(activity);
  }

  @Override
  public void inject(UsuallyInspectionActivity activity) {
    injectUsuallyInspectionActivity(activity);
  }

  @Override
  public void inject(OutInspectionActivity activity) {
    injectOutInspectionActivity(activity);
  }

  private DepotPresenter injectDepotPresenter(DepotPresenter instance) {
    // getModel runs again here, so this field gets a second new DepotModel, a different object
    // from the one passed to the constructor, while the view is the same reference both times.
    BasePresenter_MembersInjector.injectMModel(instance, DepotModule_GetModelFactory.proxyGetModel(depotModule));
    BasePresenter_MembersInjector.injectMRootView(instance, DepotModule_GetViewFactory.proxyGetView(depotModule));
    return instance;
  }

  private DepotMainActivity injectDepotMainActivity(DepotMainActivity instance) {
    // The presenter is built and member-injected before it is stored, so the activity never
    // receives a half-filled presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, getDepotPresenter());
    return instance;
  }

  private UsualCheckPresenter injectUsualCheckPresenter(UsualCheckPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, UsualCheckModule_GetModelFactory.proxyGetModel(usualCheckModule));
    BasePresenter_MembersInjector.injectMRootView(instance, UsualCheckModule_GetViewFactory.proxyGetView(usualCheckModule));
    return instance;
  }

  private UsuallyInspectionActivity injectUsuallyInspectionActivity(
      UsuallyInspectionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUsualCheckPresenter());
    return instance;
  }

  private OutDepotPresenter injectOutDepotPresenter(OutDepotPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, OutDepotCheckModule_GetModelFactory.proxyGetModel(outDepotCheckModule));
    BasePresenter_MembersInjector.injectMRootView(instance, OutDepotCheckModule_GetViewFactory.proxyGetView(outDepotCheckModule));
    return instance;
  }

  private OutInspectionActivity injectOutInspectionActivity(OutInspectionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOutDepotPresenter());
    return instance;
  }

  /**
   * Holds at most one module of each kind; every setter rejects null with an exception, so a field
   * stays null only if its setter was never called.
   */
  public static final class Builder {
    private DepotModule depotModule;

    private UsualCheckModule usualCheckModule;

    private OutDepotCheckModule outDepotCheckModule;

    private Builder() {
    }

    /**
     * Each screen sets only its own module; the others stay null and are used by no inject.
     */
    public DepotComponent build() {
      return new DaggerDepotComponent(this);
    }

    public Builder depotModule(DepotModule depotModule) {
      this.depotModule = Preconditions.checkNotNull(depotModule);
      return this;
    }

    public Builder usualCheckModule(UsualCheckModule usualCheckModule) {
      this.usualCheckModule = Preconditions.checkNotNull(usualCheckModule);
      return this;
    }

    public Builder outDepotCheckModule(OutDepotCheckModule outDepotCheckModule) {
      this.outDepotCheckModule = Preconditions.checkNotNull(outDepotCheckModule);
      return this;
    }
  }
}
