/*
 * Shows the user manual in a WebView: view binding inflates the layout, the status bar gets dark
 * text on the nav colour with room left for it, and the page loads from the h5 address plus
 * /manual/index.html.
 */
package com.kw.ibdsmanagecenter.mvp.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.databinding.ActivityWebviewBinding;

/**
 * 使用手册
 */
public class ManualActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebviewBinding binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.nav_back_color).fitsSystemWindows(true).init();
        binding.pWebview.loadUrl(Globals.IBWorkPlaceUrl + "/manual/index.html");
    }
}
