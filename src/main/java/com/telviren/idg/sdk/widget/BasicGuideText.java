/*
 * Builds a horizontal compound view holding one caption by inflating widget_guide_text into itself
 * and styling it from the BasicGuideText XML attributes. Every constructor ends in init, which
 * stores the inflated TextView in a public field. The setters then modify that view and do nothing
 * when it was not found. It offers the same text setters as BasicGuideDrawable, without an icon.
 */
package com.telviren.idg.sdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telviren.idg.sdk.R;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

public class BasicGuideText extends LinearLayout {

    public TextView textView;

    public BasicGuideText(Context context) {
        super(context);
        init(context, null);
    }

    public BasicGuideText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BasicGuideText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BasicGuideText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * As in BasicGuideDrawable, the size, text and font are applied only when supplied; the color
     * always is, from the attribute or the default.
     */
    public final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.widget_guide_text, this);
        textView = findViewById(R.id.widget_guide_text);
        // Horizontal orientation is set after inflation and applies to whatever children the
        // layout added.
        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BasicGuideText, 0, 0);

        try {
            // A missing text attribute yields -1 here, which the check below treats like 0,
            // leaving the layout's own text in place.
            int textResId = typedArray.getResourceId(R.styleable.BasicGuideText_android_text, -1);
            int fontFamilyResId = typedArray.getResourceId(R.styleable.BasicGuideText_android_fontFamily, 0);
            // Sizes arrive in whole pixels and are applied with the pixel unit, so density and
            // font scale are not applied a second time.
            float textSize = typedArray.getDimensionPixelSize(R.styleable.BasicGuideText_android_textSize, 0);
            // ContextCompat.getColor resolves the default resource against this context's theme.
            int textColor = typedArray.getColor(R.styleable.BasicGuideText_android_textColor, ContextCompat.getColor(context, R.color.colorEKYCTextContentMain));

            // Order matters: once a setter throws, the ones after it are skipped and the empty
            // catch hides the failure.
            if (textSize > 0) {
                setTextSize(textSize);
            }
            if (textResId > 0) {
                setText(textResId);
            }
            if (fontFamilyResId > 0) {
                setFontFamily(fontFamilyResId);
            }
            setTextColor(textColor);

        } catch (Exception e) {

        } finally {
            typedArray.recycle();
        }
    }

    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public void setTextColorResource(int resid) {
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(getContext(), resid));
        }
    }

    public void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * The string is resolved once at call time. An unknown id throws Resources.NotFoundException,
     * which inside init is swallowed together with every setter after it.
     */
    public void setText(int resId) {
        setText(getResources().getString(resId));
    }

    public void setTextSize(float textSize) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Takes a dimension resource id, not a size. An int argument picks this overload and a float
     * picks the other, so passing a literal pixel count such as 14 is treated as a resource id.
     */
    public void setTextSize(int resId) {
        Resources resources = getResources();
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(resId));
        }
    }

    /**
     * ResourcesCompat.getFont loads the font synchronously and throws Resources.NotFoundException
     * for an unknown id.
     */
    public void setFontFamily(int resId) {
        if (textView != null) {
            textView.setTypeface(ResourcesCompat.getFont(getContext(), resId));
        }
    }
}
