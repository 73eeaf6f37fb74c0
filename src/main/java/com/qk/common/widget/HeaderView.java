/*
 * Builds a configurable title bar by inflating a fixed layout into this RelativeLayout and binding
 * its children through ViewHolder. Construction reads the cm_HeaderView attributes: an optional
 * overall style code picks a preset in setChooseStyle, then setSpecicAttr applies the individual
 * attributes. These go to the background, back button, title, right area, shadow and search input,
 * in that order. After construction, the public setters change text, icons and listeners directly
 * on the held views. setActivity sizes the top spacer to the device notch height, which is cached
 * across instances in Constant.TOOL_BAR_HEIGHT.
 */
package com.qk.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qk.common.R;
import com.qk.common.constant.Constant;
import com.qk.util.screen.INotchScreen;
import com.qk.util.screen.NotchScreenManager;

import timber.log.Timber;

/**
 * 移动统一Header View。</br>
 */
public class HeaderView extends RelativeLayout {
    /**
     * 白色没阴影标题栏
     */
    public static final int WHITE_NO_SHADOW = 0;
    /**
     * 白色有阴影标题栏
     */
    public static final int WHITE_WITH_SHADOW = 1;
    /**
     * 灰色没阴影标题栏
     */
    public static final int GRAY_NO_SHADOW = 2;
    /**
     * 灰色有阴影标题栏
     */
    public static final int GRAY_WITH_SHADOW = 3;
    /**
     * 渐变色标题栏无阴影
     */
    public static final int GRADIENT_NO_SHADOW = 4;
    /**
     * 搜索标题栏无阴影
     */
    public static final int WHITE_INPUT_NO_SHADOW = 5;
    /**
     * 搜索标题栏有阴影
     */
    public static final int WHITE_INPUT_WITH_SHADOW = 6;
    /**
     * Unlike the public codes 0 to 6, code 7 is private, yet setChooseStyle still handles it, so
     * an XML style value of 7 selects the gradient with shadow.
     */
    private static final int GRADIENT_WITH_SHADOW = 7;
    private Activity activity;
    /**
     * Created once in init and never replaced; every public setter dereferences it, which works
     * after any constructor has run.
     */
    private ViewHolder mViewHolder;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's views as children and returns this
        // HeaderView itself. itemView, and so every background change made through it, therefore
        // refers to the header view.
        View itemView = View.inflate(context, R.layout.cm_header_view, this);
        mViewHolder = new ViewHolder(itemView);
        // 默认渐变背景
        mViewHolder.itemView.setBackgroundResource(R.drawable.cm_gradient_btn_bg);

        // Default style attribute and resource are both 0, so only the XML attributes and the
        // theme supply values. The finally block recycles the array even if a setter throws.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.cm_HeaderView, 0, 0);
        try {
            DisplayMetrics displayMetric = getResources().getDisplayMetrics();
            // 整体风格属性
            int index = typedArray.getInt(R.styleable.cm_HeaderView_cm_style_ignore_all, -1);
            // 设置了整体风格
            if (-1 != index) {
                // The overall style is applied first, and setSpecicAttr then runs unconditionally,
                // so individual attributes override the style's colours and right-button
                // visibility; the title colour only when set explicitly.
                setChooseStyle(mViewHolder, index);
            }

            setSpecicAttr(mViewHolder, typedArray, displayMetric);
        } finally {
            typedArray.recycle();
        }
    }
    /**
     * 设置头部特定属性
     */
    private void setSpecicAttr(ViewHolder mViewHolder, TypedArray typedArray, DisplayMetrics displayMetric) {
        /* 为子控件设置属性值 */
        // 设置 item background 属性
        setItemViewStyle(mViewHolder, typedArray);
        // 设置 back button 属性
        setBackBtnStyle(mViewHolder, typedArray);
        // 设置 title 属性
        setTitleStyle(mViewHolder, typedArray, displayMetric);
        // 设置 right 属性
        setRightStyle(mViewHolder, typedArray, displayMetric);
        // 设置 shadow 属性
        setShadowStyle(mViewHolder, typedArray, displayMetric);
        // 设置 input 属性
        setEditStyle(mViewHolder, typedArray, displayMetric);
    }

    /**
     * 设置 Edit 属性值
     */
    private void setEditStyle(ViewHolder mViewHolder, TypedArray typedArray, DisplayMetrics displayMetric) {
        // Every input property except the background is written even when its attribute is unset.
        // So the defaults here (the #515151 colour, 15sp in pixels, LEFT gravity, a null hint)
        // always replace what the layout declared, while an absent background keeps the layout's
        // own.
        int inputColor = typedArray.getColor(R.styleable.cm_HeaderView_cm_input_color, Color.parseColor("#515151"));
        // getDimension returns pixels, so the size is set in pixels; the default is 15sp.
        float inputSize = typedArray.getDimension(R.styleable.cm_HeaderView_cm_input_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, displayMetric));
        String inputHint = typedArray.getString(R.styleable.cm_HeaderView_cm_input_hint);
        int inputGravity = typedArray.getInt(R.styleable.cm_HeaderView_cm_input_gravity, Gravity.LEFT);
        Drawable inputBg = typedArray.getDrawable(R.styleable.cm_HeaderView_cm_input_background);
        mViewHolder.mNavigateSearchInput.setTextColor(inputColor);
        mViewHolder.mNavigateSearchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputSize);
        mViewHolder.mNavigateSearchInput.setHint(inputHint);
        mViewHolder.mNavigateSearchInput.setGravity(inputGravity);
        if (null != inputBg) {
            mViewHolder.mNavigateSearchInput.setBackground(inputBg);
        }
    }

    /**
     * 设置 Shadow 属性值
     */
    private void setShadowStyle(ViewHolder mViewHolder, TypedArray typedArray, DisplayMetrics displayMetric) {
        // Without the attribute the height is 2 raw pixels, not 2dp, because getDimension returns
        // its default unscaled. The float is truncated to int, and the params object is changed in
        // place, taking effect when the view is next laid out.
        float shadowHeight = typedArray.getDimension(R.styleable.cm_HeaderView_cm_shadow_height, 2f);
        Drawable shadowBackground = typedArray.getDrawable(R.styleable.cm_HeaderView_cm_shadow_bg);
        mViewHolder.mShadowView.getLayoutParams().height = (int) shadowHeight;
        if (null != shadowBackground) {
            mViewHolder.mShadowView.setBackground(shadowBackground);
        }
    }

    /**
     * 设置 back button 属性值
     */
    private void setBackBtnStyle(ViewHolder mViewHolder, TypedArray typedArray) {
        Drawable backImg = typedArray.getDrawable(R.styleable.cm_HeaderView_cm_back_img);
        // The back button defaults to visible. Hiding it uses INVISIBLE rather than GONE, so the
        // button still occupies its space, and it is also disabled so it takes no clicks.
        boolean backVisibility = typedArray.getBoolean(R.styleable.cm_HeaderView_cm_back_display, true);
        if (null != backImg) {
            mViewHolder.mNavigateBackBtn.setImageDrawable(backImg);
        }

        mViewHolder.mNavigateBackBtn.setVisibility(backVisibility ? View.VISIBLE : View.INVISIBLE);
        if (!backVisibility) {
            mViewHolder.mNavigateBackBtn.setEnabled(false);
        }
    }

    /**
     * 设置 item background 属性值
     */
    private void setItemViewStyle(ViewHolder mViewHolder, TypedArray typedArray) {
        // This runs after the overall style, so an explicit cm_background overrides the style's
        // background; without it, the style's background or the default gradient stays.
        Drawable background = typedArray.getDrawable(R.styleable.cm_HeaderView_cm_background);
        if (null != background) {
            mViewHolder.itemView.setBackground(background);
        }
    }

    /**
     * 设置 HeaderView 整体风格
     */
    private void setChooseStyle(final ViewHolder mViewHolder, final int index) {
        // Every case sets the back icon and shadow visibility, and hides and disables the right
        // button. The non-input cases also set the title colour. The gray cases leave the
        // background untouched, which after init is still the default gradient. The input cases
        // show a white background, hide the title and show the search field. An index outside 0 to
        // 7 matches no case and changes nothing.
        switch (index) {
            case WHITE_NO_SHADOW:
                // A null background leaves the header without a drawable of its own.
                mViewHolder.itemView.setBackground(null);
                mViewHolder.mNavigateBackBtn.setImageResource(R.drawable.cm_navigate_back_white);
                mViewHolder.mNavigateTitle.setTextColor(Color.WHITE);
                mViewHolder.mShadowView.setVisibility(INVISIBLE);
                mViewHolder.mRightBtn.setVisibility(INVISIBLE);
                mViewHolder.mRightBtn.setEnabled(false);
                break;
            case WHITE_WITH_SHADOW:
                mViewHolder.itemView.setBackground(null);
                mViewHolder.mNavigateBackBtn.setImageResource(R.drawable.cm_navigate_back_white);
                mViewHolder.mNavigateTitle.setTextColor(Color.WHITE);
                mViewHolder.mShadowView.setVisibility(VISIBLE);
                mViewHolder.mRightBtn.setVisibility(INVISIBLE);
                mViewHolder.mRightBtn.setEnabled(false);
                break;
            case GRAY_NO_SHADOW:
                mViewHolder.mNavigateBackBtn.setImageResource(R.drawable.cm_navigate_back);
                mViewHolder.mNavigateTitle.setTextColor(Color.parseColor("#515151"));
                mViewHolder.mShadowView.setVisibility(INVISIBLE);
                mViewHolder.mRightBtn.setVisibility(INVISIBLE);
                mViewHolder.mRightBtn.setEnabled(false);
                break;
            case GRAY_WITH_SHADOW:
                mViewHolder.mNavigateBackBtn.setImageResource(R.drawable.cm_navigate_back);
                mViewHolder.mNavigateTitle.setTextColor(Color.parseColor("#515151"));
                mViewHolder.mShadowView.setVisibility(VISIBLE);
                mViewHolder.mRightBtn.setVisibility(INVISIBLE);
                mViewHolder.mRightBtn.setEnabled(false);
                break;
            case GRADIENT_NO_SHADOW:
                mViewHolder.itemView.setBackgroundResource(R.drawable.cm_gradient_btn_bg);
                mViewHolder.mNavigateBackBtn.setImageResource(R.drawable.cm_navigate_back_white);
                mViewHolder.mNavigateTitle.setTextColor(Color.WHITE);
                mViewHolder.mShadowView.setVisibility(INVISIBLE);
                mViewHolder.mRightBtn.setVisibility(INVISIBLE);
                mViewHolder.mRightBtn.setEnabled(false);
                break;
            case WHITE_INPUT_NO_SHADOW:
                mViewHolder.itemView.setBackground(null);
                mViewHolder.itemView.setBackgroundColor(Color.WHITE);
                mViewHolder.mNavigateBackBtn.setImageResource(R.drawable.cm_navigate_back);
                // GONE frees the title's space for the search field, here and in the shadowed
                // input case.
                mViewHolder.mNavigateTitle.setVisibility(GONE);
                mViewHolder.mNavigateSearchInput.setVisibility(VISIBLE);
                mViewHolder.mShadowView.setVisibility(INVISIBLE);
                mViewHolder.mRightBtn.setVisibility(INVISIBLE);
                mViewHolder.mRightBtn.setEnabled(false);
                break;
            case WHITE_INPUT_WITH_SHADOW:
                mViewHolder.itemView.setBackground(null);
                mViewHolder.itemView.setBackgroundColor(Color.WHITE);
                mViewHolder.mNavigateBackBtn.setImageResource(R.drawable.cm_navigate_back);
                mViewHolder.mNavigateTitle.setVisibility(GONE);
                mViewHolder.mNavigateSearchInput.setVisibility(VISIBLE);
                mViewHolder.mShadowView.setVisibility(VISIBLE);
                mViewHolder.mRightBtn.setVisibility(INVISIBLE);
                mViewHolder.mRightBtn.setEnabled(false);
                break;
            case GRADIENT_WITH_SHADOW:
                mViewHolder.itemView.setBackgroundResource(R.drawable.cm_gradient_btn_bg);
                mViewHolder.mNavigateBackBtn.setImageResource(R.drawable.cm_navigate_back_white);
                mViewHolder.mNavigateTitle.setTextColor(Color.WHITE);
                mViewHolder.mShadowView.setVisibility(VISIBLE);
                mViewHolder.mRightBtn.setVisibility(INVISIBLE);
                mViewHolder.mRightBtn.setEnabled(false);
                break;
        }
    }

    /**
     * A null listener is ignored rather than clearing an existing one, in this and the other
     * listener setters.
     */
    public void setLeftClickListener(OnClickListener listener) {
        if (listener == null) {
            return;
        }
        mViewHolder.mNavigateBackBtn.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        if (listener == null) {
            return;
        }
        // The same listener goes to the right container and to both its text and image. A click
        // reaches it whichever of the two setRightText or setRightImg has last shown.
        mViewHolder.mRightBtn.setOnClickListener(listener);
        mViewHolder.mRightTxt.setOnClickListener(listener);
        mViewHolder.rightImg.setOnClickListener(listener);
    }

    public void setTitleClickListener(OnClickListener listener) {
        if (listener == null) {
            return;
        }
        mViewHolder.titleLayout.setOnClickListener(listener);
    }

    /**
     * Only the text changes, not visibility, so under an input style, where the title is GONE, the
     * text stays hidden.
     */
    public void setTitle(String title) {
        mViewHolder.mNavigateTitle.setText(title);
    }

    /**
     * A resource id of 0 means no drawable on that side, and each drawable is sized to its
     * intrinsic bounds.
     */
    public void setTitleDrawable(@DrawableRes int left, @DrawableRes int top,
                                 @DrawableRes int right, @DrawableRes int bottom) {
        mViewHolder.mNavigateTitle.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setTitleDrawable(@Nullable Drawable left, @Nullable Drawable top,
                                 @Nullable Drawable right, @Nullable Drawable bottom) {
        mViewHolder.mNavigateTitle.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Call this after construction with the activity hosting this header; until then the spacer
     * keeps the height from the layout.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        // Each window is put into notch display mode. Constant.TOOL_BAR_HEIGHT is a process-wide
        // cache: once any header has measured a notch, later headers reuse that height without
        // querying again.
        NotchScreenManager.getInstance().setDisplayInNotch(activity);
        if (Constant.TOOL_BAR_HEIGHT > 0) {
            // The params object is set back with setLayoutParams so the parent lays out again with
            // the new height.
            ViewGroup.LayoutParams lp = mViewHolder.toolBarSpaceView.getLayoutParams();
            lp.height = Constant.TOOL_BAR_HEIGHT;
            mViewHolder.toolBarSpaceView.setLayoutParams(lp);
            this.invalidate();
            return;
        } else {
            // On a cache miss the height is set asynchronously in onResult.
            NotchScreenManager.getInstance().getNotchInfo(activity, new INotchScreen.NotchScreenCallback() {
                @Override
                public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                    Timber.i("Is this screen notch? " + notchScreenInfo.hasNotch);
                    // With no notch the spacer keeps its layout height and the cache stays at 0 or
                    // below, so the next header queries again.
                    if (notchScreenInfo.hasNotch) {
                        // Each rectangle overwrites both the cache and the spacer, so with several
                        // notch rectangles the last one wins; heights 80 then 60 leave 60.
                        for (Rect rect : notchScreenInfo.notchRects) {
                            Timber.i("notch screen Rect =  " + rect.toShortString());
                            int notchHeight = rect.height();
                            Constant.TOOL_BAR_HEIGHT = notchHeight;
                            ViewGroup.LayoutParams lp = mViewHolder.toolBarSpaceView.getLayoutParams();
                            lp.height = notchHeight;
                            mViewHolder.toolBarSpaceView.setLayoutParams(lp);
                            HeaderView.this.invalidate();
                        }

                    }
                }

            });
        }
    }

    /**
     * Returns the bound search field itself, so callers can attach listeners to it or read its
     * text.
     */
    public EditText getInputText() {
        return mViewHolder.mNavigateSearchInput;
    }

    static class ViewHolder {
        @BindView(R.id.navigate_back_btn)
        public ImageView mNavigateBackBtn;
        @BindView(R.id.navigate_title)
        public TextView mNavigateTitle;
        @BindView(R.id.right_txt)
        public TextView mRightTxt;
        @BindView(R.id.shadow_view)
        public View mShadowView;
        @BindView(R.id.navigate_search_input)
        public EditText mNavigateSearchInput;
        @BindView(R.id.right_btn)
        public View mRightBtn;
        @BindView(R.id.title_layout)
        public View titleLayout;
        @BindView(R.id.tool_bar_space_view)
        public View toolBarSpaceView;

        @BindView(R.id.header_layout)
        public View headerLayout;
        @BindView(R.id.right_img)
        public ImageView rightImg;

        /**
         * Holds the view passed in, which from init is the HeaderView; the styles and
         * cm_background change its background.
         */
        public View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置 Right 属性值
     */
    private void setRightStyle(ViewHolder mViewHolder, TypedArray typedArray, DisplayMetrics displayMetric) {
        // Right text defaults to white at 14sp in pixels. cm_right_display defaults to false, so
        // the right container is INVISIBLE unless the attribute is true, which overrides a style's
        // hiding.
        int rightTxtColor = typedArray.getColor(R.styleable.cm_HeaderView_cm_right_color, Color.WHITE);
        float rightTxtSize = typedArray.getDimension(R.styleable.cm_HeaderView_cm_right_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, displayMetric));
        String rightTxt = typedArray.getString(R.styleable.cm_HeaderView_cm_right_txt);
        boolean rightBtnVisibility = typedArray.getBoolean(R.styleable.cm_HeaderView_cm_right_display, false);
        mViewHolder.mRightTxt.setTextColor(rightTxtColor);
        mViewHolder.mRightTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTxtSize);
        mViewHolder.mRightTxt.setText(rightTxt);
        // Only the container's visibility is set here; mRightTxt and rightImg keep theirs until
        // setRightText or setRightImg switch between them.
        mViewHolder.mRightBtn.setVisibility(rightBtnVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置 title 属性值
     */
    private void setTitleStyle(ViewHolder mViewHolder, TypedArray typedArray, DisplayMetrics displayMetric) {
        // Without an explicit colour, a chosen overall style keeps its title colour.
        int titleColor = typedArray.getColor(R.styleable.cm_HeaderView_cm_title_color,
                typedArray.hasValue(R.styleable.cm_HeaderView_cm_style_ignore_all) ? mViewHolder.mNavigateTitle.getCurrentTextColor() : Color.WHITE);
        // The size defaults to 15sp converted to pixels, e.g. 45px at a scaledDensity of 3. It is
        // set in pixels, so it is not scaled a second time.
        float titleSize = typedArray.getDimension(R.styleable.cm_HeaderView_cm_title_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, displayMetric));
        // An absent cm_title_txt gives null, which clears the title text; setTitle can set it
        // later.
        String titleTxt = typedArray.getString(R.styleable.cm_HeaderView_cm_title_txt);
        // Gravity defaults to CENTER. Any integer attribute value is passed straight to
        // setGravity, so it has to be a combination of Gravity flags.
        int titleGravity = typedArray.getInt(R.styleable.cm_HeaderView_cm_title_gravity, Gravity.CENTER);
        mViewHolder.mNavigateTitle.setTextColor(titleColor);
        mViewHolder.mNavigateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        mViewHolder.mNavigateTitle.setText(titleTxt);
        mViewHolder.mNavigateTitle.setGravity(titleGravity);
    }

    public void setRightText(String rightText) {
        // Text and image share the right slot: showing one sets the other GONE, so only the later
        // of setRightText and setRightImg is visible.
        mViewHolder.mRightTxt.setVisibility(VISIBLE);
        mViewHolder.rightImg.setVisibility(GONE);
        mViewHolder.mRightTxt.setText(rightText);
    }

    public void setRightImg(@DrawableRes int rightImg) {
        mViewHolder.mRightTxt.setVisibility(GONE);
        mViewHolder.rightImg.setVisibility(VISIBLE);
        mViewHolder.rightImg.setImageResource(rightImg);
    }

    public void setHeaderLayoutVisibible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden layout takes no space.
        mViewHolder.headerLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    private ViewHolder getmViewHolder() {
        return mViewHolder;
    }
}
