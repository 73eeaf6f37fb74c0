/*
 * Row of equal-width step items, one per entry of an XML string array, each showing a 1-based
 * number, the step name and a marker image. The marker is visible only on the current step, first
 * taken from an attribute and later changed through setCurrtStep. Holders kept in the same order
 * as the children let the marker be toggled without looking views up again.
 */
package com.qk.auth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qk.auth.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定标-步骤
 */
public class AuthStepView extends LinearLayout {

    /**
     * One holder per step, in step order, so list index equals step index.
     */
    List<ViewHolder> holderList = new ArrayList<>();

    public AuthStepView(Context context) {
        this(context, null);
    }

    public AuthStepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.auth_StepView, 0, 0);
        try {
            // Defaults to 0, which marks the first step.
            int currtStep = typedArray.getInt(R.styleable.auth_StepView_auth_currt_step, 0);
            CharSequence[] stepNames = typedArray.getTextArray(R.styleable.auth_StepView_auth_name_array);
            // Without a name array the row gets no children and setCurrtStep has nothing to
            // toggle.
            if (stepNames != null && stepNames.length > 0) {
                for (int i = 0; i < stepNames.length; i++) {
                    String name = stepNames[i].toString();
                    // With a null parent the inflated root usually has no layout params, hence the
                    // fallback below.
                    View stepItemView = View.inflate(context, R.layout.auth_step_item_view, null);
                    LayoutParams params = (LayoutParams) stepItemView.getLayoutParams();
                    if (params == null) {
                        params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                    }
                    // Zero width plus weight 1 splits the row's width evenly, so four steps each
                    // take a quarter.
                    params.weight = 1;
                    stepItemView.setLayoutParams(params);

                    ViewHolder viewHolder = new ViewHolder(stepItemView);
                    // Numbers shown start from 1 while indices start from 0.
                    viewHolder.stepNumTxt.setText(String.valueOf(i + 1));
                    viewHolder.stepNameTxt.setText(name);
                    // INVISIBLE rather than GONE keeps each item's space, so moving the marker
                    // does not shift the layout.
                    viewHolder.currtStepImg.setVisibility(i == currtStep ? VISIBLE : INVISIBLE);
                    holderList.add(viewHolder);
                    addView(stepItemView);
                }
            }

        } finally {
            typedArray.recycle();
        }


    }


    /**
     * Shows only the marker at the given index. Example: 4 steps and index 2 show the third
     * marker. An out-of-range index hides every marker.
     */
    public void setCurrtStep(int currtStep) {
        for (int i = 0; i < holderList.size(); i++) {
            ViewHolder viewHolder = holderList.get(i);
            viewHolder.currtStepImg.setVisibility(i == currtStep ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Keeps the three child views of one step item, looked up once by id.
     */
    public class ViewHolder {
        TextView stepNumTxt;
        TextView stepNameTxt;
        ImageView currtStepImg;

        ViewHolder(View view) {
            stepNumTxt = view.findViewById(R.id.step_num_txt);
            stepNameTxt = view.findViewById(R.id.step_name_txt);
            currtStepImg = view.findViewById(R.id.currt_step_img);
        }
    }

}
