/*
 * Holds the view given to its constructor and builds a new OutDepotCheckModel on each getModel
 * call. The view may be null here, but the factories' proxy methods throw on a null view.
 */
package com.qk.depot.mvp;

import com.qk.depot.mvp.constract.OutDepotCheckContract;
import com.qk.depot.mvp.model.OutDepotCheckModel;

import dagger.Module;
import dagger.Provides;

@Module
public class OutDepotCheckModule {
    OutDepotCheckContract.View view = null;

    public OutDepotCheckModule(OutDepotCheckContract.View view) {
        this.view = view;
    }

    @Provides
    public OutDepotCheckContract.View getView() {
        return view;
    }

    @Provides
    public OutDepotCheckContract.Model getModel(){
            return new OutDepotCheckModel();
    }
}
