// Stand-in for the com.like like-button library, which no registry serves: a button that toggles
// liked on each click and tells its OnLikeListener. It shows the like/unlike drawables when given,
// otherwise the icon's glyph, red when liked and gray when not. The circle and dot burst played
// on a like is not drawn.
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class LikeButton extends TextView {

    private boolean liked;
    private OnLikeListener onLikeListener;
    private IconType icon = IconType.Heart;
    private int iconSizeDp = 25;
    private int likeDrawableRes;
    private int unlikeDrawableRes;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLiked(!liked);
                if (onLikeListener != null) {
                    if (liked) {
                        onLikeListener.liked(LikeButton.this);
                    } else {
                        onLikeListener.unLiked(LikeButton.this);
                    }
                }
            }
        });
        showState();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    // Sets the state without telling the listener.
    public void setLiked(boolean liked) {
        this.liked = liked;
        showState();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setIcon(IconType icon) {
        this.icon = icon;
        showState();
    }

    public void setIconSizeDp(int iconSizeDp) {
        this.iconSizeDp = iconSizeDp;
        showState();
    }

    public void setLikeDrawableRes(int resId) {
        likeDrawableRes = resId;
        showState();
    }

    public void setUnlikeDrawableRes(int resId) {
        unlikeDrawableRes = resId;
        showState();
    }

    // Colours of the burst, which this stand-in does not draw.
    public void setCircleStartColorRes(int resId) {
    }

    public void setCircleEndColorRes(int resId) {
    }

    public void setExplodingDotColorsRes(int primaryColorRes, int secondaryColorRes) {
    }

    private void showState() {
        int resId = liked ? likeDrawableRes : unlikeDrawableRes;
        if (resId != 0) {
            int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSizeDp,
                    getResources().getDisplayMetrics()));
            Drawable drawable = getContext().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            setCompoundDrawables(drawable, null, null, null);
            setText("");
        } else {
            setCompoundDrawables(null, null, null, null);
            setText(icon.glyph);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, iconSizeDp);
            setTextColor(liked ? Color.RED : Color.GRAY);
        }
    }
}
