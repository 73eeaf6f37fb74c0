/*
 * Holds the view passed to its constructor and returns that same reference from getView, while
 * getModel builds a new UsualCheckModel on every call.
 */
package com.qk.depot.mvp;

import com.qk.depot.mvp.constract.UsualCheckContract;
import com.qk.depot.mvp.model.UsualCheckModel;

import dagger.Module;
import dagger.Provides;

@Module
public class UsualCheckModule {
    UsualCheckContract.View view = null;

    public UsualCheckModule(UsualCheckContract.View view) {
        this.view = view;
    }

    @Provides
    public UsualCheckContract.View getView() {
        return view;
    }

    @Provides
    public UsualCheckContract.Model getModel(){
            return new UsualCheckModel();
    }
}
