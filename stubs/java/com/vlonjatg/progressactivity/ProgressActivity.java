// Stand-in for the com.vlonjatg progress-activity library, which no registry serves: a
// RelativeLayout whose own children are the content, switched with a loading view (a ProgressBar),
// an empty view (image, title, description) and an error view (the same plus a button that runs
// the given listener).
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProgressActivity extends RelativeLayout {

    private RelativeLayout content;
    private LinearLayout state;
    private ProgressBar progress;
    private ImageView image;
    private TextView title;
    private TextView description;
    private Button button;

    /**
     * Only hands attrs on to RelativeLayout, so the library's own XML styling attributes for the
     * loading, empty and error views have no effect in this stub, and those views keep the
     * platform's default look.
     */
    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        // The inflated children move into one holder with their own params, so hiding the content
        // never changes the visibility the callers set on them.
        content = new RelativeLayout(context);
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            removeViewAt(0);
            content.addView(child, params);
        }
        ViewGroup.LayoutParams own = getLayoutParams();
        addView(content, own == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                : new LayoutParams(own.width, own.height));

        state = new LinearLayout(context);
        state.setOrientation(LinearLayout.VERTICAL);
        state.setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(context);
        image = new ImageView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        description = new TextView(context);
        description.setGravity(Gravity.CENTER);
        button = new Button(context);
        state.addView(progress);
        state.addView(image);
        state.addView(title);
        state.addView(description);
        state.addView(button);
        LayoutParams stateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        stateParams.addRule(CENTER_IN_PARENT);
        addView(state, stateParams);
        state.setVisibility(GONE);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The content holder sizes like this layout, so wrap_content stays wrap_content.
        if (content != null) {
            content.getLayoutParams().width = params.width;
            content.getLayoutParams().height = params.height;
        }
    }

    public void showContent() {
        content.setVisibility(VISIBLE);
        state.setVisibility(GONE);
    }

    public void showLoading() {
        showState(true, null, null, null, null, null);
    }

    public void showEmpty(Drawable emptyImageDrawable, String emptyTextTitle, String emptyTextContent) {
        showState(false, emptyImageDrawable, emptyTextTitle, emptyTextContent, null, null);
    }

    public void showError(Drawable errorImageDrawable, String errorTextTitle, String errorTextContent,
                          String errorButtonText, View.OnClickListener onClickListener) {
        showState(false, errorImageDrawable, errorTextTitle, errorTextContent, errorButtonText, onClickListener);
    }

    private void showState(boolean loading, Drawable drawable, String titleText, String descriptionText,
                           String buttonText, View.OnClickListener onClickListener) {
        content.setVisibility(GONE);
        state.setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        image.setImageDrawable(drawable);
        image.setVisibility(drawable == null ? GONE : VISIBLE);
        title.setText(titleText);
        title.setVisibility(TextUtils.isEmpty(titleText) ? GONE : VISIBLE);
        description.setText(descriptionText);
        description.setVisibility(TextUtils.isEmpty(descriptionText) ? GONE : VISIBLE);
        button.setText(buttonText);
        button.setOnClickListener(onClickListener);
        button.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
    }
}
