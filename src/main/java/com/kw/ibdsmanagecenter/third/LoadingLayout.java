/*
 * Frame that holds a loading view and an empty view, each inflated from its own layout, next to
 * whatever children it is given. At most one of the two is visible at a time. showContent hides
 * both. Every public call goes through show, which picks the visible one by reference.
 */
package com.kw.ibdsmanagecenter.third;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.kw.ibdsmanagecenter.R;

/**
 * 加载状态: loading_layout while loading, empty_layout when there is nothing, else its own
 * content.
 */
public class LoadingLayout extends FrameLayout {
    private final View loadingView;
    private final View emptyView;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so each keeps its own layout params; the addView calls
        // below attach them as this frame's first two children.
        loadingView = inflater.inflate(R.layout.loading_layout, this, false);
        emptyView = inflater.inflate(R.layout.empty_layout, this, false);
        addView(loadingView);
        addView(emptyView);
        // Starts with both views gone.
        showContent();
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showContent() {
        show(null);
    }

    /**
     * Passing null matches neither view, so both become GONE, which also frees the space they
     * would take.
     */
    private void show(View shown) {
        loadingView.setVisibility(shown == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
    }
}
