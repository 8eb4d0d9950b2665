// Stand-in for ComActionBar (com.lwkandroid.widget, not served here): a title bar with a back item on
// the left, a centred title, one item on the right and a divider line along the bottom.
package com.lwkandroid.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ComActionBar extends RelativeLayout {
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int BACKGROUND_COLOR = Color.WHITE;
    private static final int DIVIDER_COLOR = Color.parseColor("#DDDDDD");

    private final TextView tvLeft;
    private final TextView tvTitle;
    private final TextView tvRight01;
    private final View dividerLine;
    private OnItemClickListener rightListener01;

    public interface OnItemClickListener {
        void onActionBarItemClicked(int id, TextView textView, View dividerLine);
    }

    public ComActionBar(Context context) {
        this(context, null);
    }

    public ComActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(BACKGROUND_COLOR);
        setMinimumHeight(dp(48));

        dividerLine = new View(context);
        dividerLine.setId(R.id.comactionbar_divider);
        dividerLine.setBackgroundColor(DIVIDER_COLOR);
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(dividerLine, dividerParams);

        tvLeft = newItem(R.id.comactionbar_tv_left, 17);
        tvLeft.setText("<");
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(tvLeft, leftParams);
        tvLeft.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });

        tvTitle = newItem(R.id.comactionbar_tv_title, 17);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        tvRight01 = newItem(R.id.comactionbar_tv_right01, 15);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(tvRight01, rightParams);
        tvRight01.setOnClickListener(v -> {
            if (rightListener01 != null) {
                rightListener01.onActionBarItemClicked(v.getId(), tvRight01, dividerLine);
            }
        });

        CharSequence title = null;
        CharSequence right01 = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComActionBar, defStyleAttr, 0);
            title = a.getText(R.styleable.ComActionBar_cab_titleText);
            right01 = a.getText(R.styleable.ComActionBar_cab_rightText01);
            a.recycle();
        }
        setTitleText(title);
        setRightText01(right01);
    }

    public void setTitleText(CharSequence text) {
        tvTitle.setText(text);
    }

    /** The right item shows only while it has text. */
    private void setRightText01(CharSequence text) {
        tvRight01.setText(text);
        tvRight01.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightOnItemClickListener01(OnItemClickListener listener) {
        this.rightListener01 = listener;
    }

    public TextView getTvRight01() {
        return tvRight01;
    }

    private TextView newItem(int id, int textSizeSp) {
        TextView item = new TextView(getContext());
        item.setId(id);
        item.setTextColor(TEXT_COLOR);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        item.setGravity(Gravity.CENTER);
        item.setPadding(dp(14), dp(12), dp(14), dp(12));
        return item;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
