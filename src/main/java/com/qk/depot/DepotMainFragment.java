/*
 * Fragment that inflates the depot main layout, keeps the root view in a field and binds views to
 * it.
 */
package com.qk.depot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qk.common.base.BaseFragment;

public class DepotMainFragment extends BaseFragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached view, so the layout is inflated and bound only once per
        // fragment instance.
        if (rootView != null) return rootView;
        rootView = inflater.inflate(R.layout.depot_main_fragment, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
