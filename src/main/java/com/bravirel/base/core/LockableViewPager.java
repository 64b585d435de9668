/*
 * Both touch entry points check one flag before handing the event to ViewPager. When the flag is
 * false, the pager neither takes gestures from its children nor scrolls on its own touches.
 * setPagingEnabled can change the flag at any time.
 */
package com.bravirel.base.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

/**
 * ViewPager that allows enabling or disabling paging
 */
public final class LockableViewPager extends ViewPager {


    /**
     * Set to true in the constructor, so a new pager swipes normally.
     */
    private boolean pagingEnabled;


    public LockableViewPager(@NotNull final Context context, @NotNull final AttributeSet attrs) {
        super(context, attrs);

        pagingEnabled = true;
    }


    @Override
    public boolean onInterceptTouchEvent(@NotNull final MotionEvent event) {
        // Because of the short-circuit, super is not called while locked, and touches pass to the
        // children.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NotNull final MotionEvent event) {
        // Returning false while locked reports the event as unhandled.
        return pagingEnabled && super.onTouchEvent(event);
    }


    public void setPagingEnabled(final boolean enabled) {
        pagingEnabled = enabled;
    }
}
