/*
 * Shows a loading overlay: the loading_progress layout is inflated to fill this view, show() makes
 * it visible and spins its loadingImageView without end, and hide() only sets the view GONE.
 */
package com.kw.ibdsmanagecenter.third;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.kw.ibdsmanagecenter.R;

public class ProgressView extends RelativeLayout {

	private ViewGroup mainView;
	private LayoutInflater mInflater;
	
	public ProgressView(Context context) {
		super(context);
		init(context);
	  }
	
	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context){
		mInflater = (LayoutInflater)context.getSystemService
			      (Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the layout root's own parameters are dropped; the
        // MATCH_PARENT parameters passed to addView make it fill this view.
        mainView = (ViewGroup) mInflater.inflate(R.layout.loading_progress, null);
        this.addView(mainView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	public void show(){
		this.setVisibility(VISIBLE);
		
		LinearInterpolator lin = new LinearInterpolator();  
        // 0 to 10000 degrees over 20000 ms is a steady 180 degrees a second around the image's
        // centre; each call to show() builds a fresh animation.
        Animation rotateAnimation = new RotateAnimation(0, 10000, Animation.RELATIVE_TO_SELF, 0.5f,  
                Animation.RELATIVE_TO_SELF, 0.5f); //设置旋转的方式,以自身中心旋转.  
        rotateAnimation.setDuration(20000); //设置动画的执行时间   
        rotateAnimation.setRepeatCount(-1); // 无限重复执行
        rotateAnimation.setInterpolator(lin); //设置插补器  
        mainView.findViewById(R.id.loadingImageView).startAnimation(rotateAnimation); //开始动画
	}
	
	public void hide(){
		this.setVisibility(GONE);
	}
}
