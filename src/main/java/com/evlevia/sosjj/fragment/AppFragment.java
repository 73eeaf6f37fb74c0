/*
 * Shows a page of service entries made of three image buttons and six text entries. When tapped,
 * each one only shows a toast with the view's name followed by the jj_perfecting string.
 * onCreateView inflates the layout once and keeps it in rootView, then initView finds the views
 * and attaches their click listeners.
 */
package com.evlevia.sosjj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evlevia.sosjj.R;
import com.evlevia.sosjj.base.BaseFragment;

public class AppFragment extends BaseFragment {
    private static final String TAG = "AppFragment";
    private View rootView;

    private ImageView imageView110;
    private ImageView imageView119;
    private ImageView imageView120;
    private TextView tcwcx;
    private TextView tcjf;
    private TextView wzcx;
    private TextView wzjf;
    private TextView gjccx;
    private TextView ccjf;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is inflated only once. Later calls return the same view, and initView runs
        // again, replacing the listener on the same widgets instead of building new ones.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_app, container, false);
        }
        initView();
        return rootView;
    }

    /**
     * Every ID used here must exist in fragment_app; a missing one makes findViewById return null,
     * and setOnClickListener then throws a NullPointerException.
     */
    private void initView() {
        imageView110 = rootView.findViewById(R.id.imageView110);
        imageView110.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view name is joined to the string with no space between them, for example
                // "imageView110" directly followed by the jj_perfecting text.
                toastShow("imageView110" + getString(R.string.jj_perfecting));
            }
        });


        imageView119 = rootView.findViewById(R.id.imageView119);
        imageView119.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastShow("imageView119" + getString(R.string.jj_perfecting));
            }
        });

        imageView120 = rootView.findViewById(R.id.imageView120);
        imageView120.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastShow("imageView120" + getString(R.string.jj_perfecting));
            }
        });


        // The six text entries follow the same pattern as the images, each with its own anonymous
        // listener and its own name in the toast.
        tcwcx = rootView.findViewById(R.id.tcwcx);
        tcwcx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastShow("tcwcx" + getString(R.string.jj_perfecting));
            }
        });

        tcjf = rootView.findViewById(R.id.tcjf);
        tcjf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastShow("tcjf" + getString(R.string.jj_perfecting));
            }
        });

        wzcx = rootView.findViewById(R.id.wzcx);
        wzcx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastShow("wzcx" + getString(R.string.jj_perfecting));
            }
        });

        wzjf = rootView.findViewById(R.id.wzjf);
        wzjf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastShow("wzjf" + getString(R.string.jj_perfecting));
            }
        });

        gjccx = rootView.findViewById(R.id.gjccx);
        gjccx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastShow("gjccx" + getString(R.string.jj_perfecting));
            }
        });

        ccjf = rootView.findViewById(R.id.ccjf);
        ccjf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastShow("ccjf" + getString(R.string.jj_perfecting));
            }
        });
    }
}
