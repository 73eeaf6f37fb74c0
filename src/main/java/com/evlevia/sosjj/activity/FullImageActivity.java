/*
 * Shows the image whose URL arrives in the "data" FullImageInfo extra, loaded with Glide, and
 * closes when the image is tapped. Other code opens it by its route path.
 */
package com.evlevia.sosjj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.enity.FullImageInfo;
import com.qk.common.base.BaseActivity;

/**
 * A chat image in full (the "data" extra); a tap closes it.
 */
@Route(path = "/sosjj/FullImageActivity")
public class FullImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        // The extra must be present. Without it, info is null and the next lines throw.
        FullImageInfo info = getIntent().getParcelableExtra("data");
        ImageView image = findViewById(R.id.full_image);
        image.setTag(info.getImageUrl());
        Glide.with(this).load(info.getImageUrl()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
