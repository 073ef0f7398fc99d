// Stand-in for the com.rd pageindicatorview library, which no registry serves: the app only binds
// this view (no setters are called), so it is a plain View that draws nothing.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
