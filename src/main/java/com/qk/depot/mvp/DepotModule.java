/*
 * Holds the view passed to its constructor and returns it from getView, while getModel builds a
 * new DepotModel on every call, so each caller gets its own model.
 */
package com.qk.depot.mvp;

import com.qk.depot.mvp.constract.DepotContract;
import com.qk.depot.mvp.model.DepotModel;

import dagger.Module;
import dagger.Provides;

@Module
public class DepotModule {
    DepotContract.View view = null;

    public DepotModule(DepotContract.View view) {
        this.view = view;
    }

    @Provides
    public DepotContract.View getView() {
        return view;
    }

    @Provides
    public DepotContract.Model getModel(){
            return new DepotModel();
    }
}
