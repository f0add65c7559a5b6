// Stand-in for the auto image slider library (a view library, not rebuilt here): shows the adapter's
// page at the current position filling the view, with a row of position dots at the bottom, and on
// startAutoCycle moves to the next page every scroll-time seconds. Changes are not animated.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Pages change only on the auto-cycle timer or when the adapter reports a data change, because
 * this stub handles no touch input, unlike the library's slider, which the user can swipe between
 * pages.
 */
public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };
    private final LinearLayout dots;
    private SliderViewAdapter<?> adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position, autoCycleDirection, scrollTimeInSec = 2;
    private int selectedColor = Color.WHITE, unselectedColor = 0x66FFFFFF;
    private boolean forward = true, cycling;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dots = new LinearLayout(context);
        int margin = dp(8);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.setMargins(margin, margin, margin, margin);
        addView(dots, params);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        if (holder != null) removeView(holder.itemView);
        holder = null;
        position = 0;
        this.adapter = adapter;
        adapter.slider = this;
        show();
    }

    /** Ignored: the dots are not animated. */
    public void setIndicatorAnimation(IndicatorAnimationType type) {}

    /** Ignored: page changes are not animated. */
    public void setSliderTransformAnimation(SliderAnimations animation) {}

    /** 0 forward, 1 backward (both wrap around), 2 back and forth. */
    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        showDots();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        showDots();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        cycling = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, scrollTimeInSec * 1000L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) startAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void advance() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2) return;
        if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
            if (position >= count - 1) forward = false;
            else if (position <= 0) forward = true;
            position += forward ? 1 : -1;
        } else {
            position = (position + (autoCycleDirection == 1 ? count - 1 : 1)) % count;
        }
        show();
    }

    /** Shows the page at the current position (kept within the adapter's count) and the dots. */
    void show() {
        int count = adapter == null ? 0 : adapter.getCount();
        position = Math.max(0, Math.min(position, count - 1));
        if (count == 0) {
            if (holder != null) removeView(holder.itemView);
        } else {
            bind(adapter);
            if (holder.itemView.getParent() == null) {
                addView(holder.itemView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        showDots();
    }

    private void showDots() {
        int count = adapter == null ? 0 : adapter.getCount();
        dots.removeAllViews();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? selectedColor : unselectedColor);
            View view = new View(getContext());
            view.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(view, params);
        }
    }

    // The holder was made by this same adapter, so it is of the adapter's holder type.
    @SuppressWarnings("unchecked")
    private <VH extends SliderViewAdapter.ViewHolder> void bind(SliderViewAdapter<VH> adapter) {
        if (holder == null) holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder((VH) holder, position);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
