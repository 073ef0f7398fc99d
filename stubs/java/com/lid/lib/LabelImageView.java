// Stand-in for the com.lid.lib labelview library, which no registry serves: an ImageView that
// draws its label text on a coloured band in one corner while the text is not empty.
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class LabelImageView extends ImageView {

    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String labelText = "";
    private boolean right;
    private boolean bottom;

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setLabelBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setLabelTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    // Takes an id resource named after the corner, like the app's R.id.LEFT_TOP.
    public void setLabelOrientation(int orientation) {
        String name = getResources().getResourceEntryName(orientation);
        right = name.startsWith("RIGHT");
        bottom = name.endsWith("BOTTOM");
        invalidate();
    }

    public void setLabelText(String text) {
        labelText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(labelText)) {
            return;
        }
        float padding = textPaint.getTextSize() / 2;
        float width = textPaint.measureText(labelText) + 2 * padding;
        float height = textPaint.getTextSize() + 2 * padding;
        float left = right ? getWidth() - width : 0;
        float top = bottom ? getHeight() - height : 0;
        canvas.drawRect(left, top, left + width, top + height, backgroundPaint);
        canvas.drawText(labelText, left + padding, top + padding - textPaint.ascent(), textPaint);
    }
}
