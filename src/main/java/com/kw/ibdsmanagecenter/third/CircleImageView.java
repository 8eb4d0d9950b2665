/*
 * Wraps the de.hdodenhof CircleImageView under a local class name; both constructors only pass
 * their arguments to the parent.
 */
package com.kw.ibdsmanagecenter.third;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
