/*
 * A ViewPager whose height follows its first child. Before normal measuring it measures that child
 * with unbounded height, then forces the pager to exactly the height the child reported.
 */
package ru.rennovo.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {

    /**
     * Private and never reassigned, so index 0 is always measured.
     */
    private int measureChildIndex = 0;

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            View view = getChildAt(measureChildIndex);
            if(view != null){
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        } catch (Exception e) {
            // With no child, or after an exception, the original height spec passes through
            // unchanged.
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
