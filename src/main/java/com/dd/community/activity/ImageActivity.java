/*
 * Shows the launcher icon in a zoomable touch image view, under a title bar whose back button
 * closes the screen.
 */
package com.dd.community.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.TouchView.TouchImageView;

public class ImageActivity extends BaseViewActivity implements OnClickListener {
    private TouchImageView mImage;
    private ImageButton mBackBtn;
    private TextView mTitle;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_image_view);
        mImage = (TouchImageView) findViewById(R.id.touch_view);
        mBackBtn = (ImageButton) findViewById(R.id.menu_back);
        mBackBtn.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.menu_title);

        // The cast expects the launcher icon resource to be a bitmap drawable; its raw bitmap is
        // handed to TouchImageView.
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(
                R.drawable.ic_launcher);
        mImage.setImageBitmap(bd.getBitmap());
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.menu_back:
                this.finish();
                break;
            default:
                break;
        }
    }

}
