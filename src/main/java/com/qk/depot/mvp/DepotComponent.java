/*
 * Declares the three screens this component can fill; each inject method sets up one activity's
 * presenter from its matching module.
 */
package com.qk.depot.mvp;

import com.qk.depot.DepotMainActivity;
import com.qk.depot.OutInspectionActivity;
import com.qk.depot.UsuallyInspectionActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {DepotModule.class,UsualCheckModule.class,OutDepotCheckModule.class})
public interface DepotComponent {
    void inject(DepotMainActivity activity);
    void inject(UsuallyInspectionActivity activity);
    void inject(OutInspectionActivity activity);
}
