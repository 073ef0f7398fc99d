// Stand-in for the com.asksira loopingviewpager library, which no registry serves: a ViewPager
// over a LoopingPagerAdapter's items, paging plainly (it does not loop past the ends).
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Sets when an indicator hears of page changes; this stand-in reports none, so it keeps
    // nothing.
    public void setIndicatorSmart(boolean isIndicatorSmart) {
    }

    // Back to the first item.
    public void reset() {
        setCurrentItem(0, false);
    }
}
