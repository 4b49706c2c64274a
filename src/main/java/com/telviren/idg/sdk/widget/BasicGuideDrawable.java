/*
 * Builds a vertical compound view of an icon above a caption by inflating widget_guide_drawable
 * into itself, then styles both children from the BasicGuideDrawable XML attributes. Every
 * constructor ends in init, which looks up the two children and reads the attributes once. The
 * public setters then change the same children at run time. Because the image and text fields are
 * filled only by init, each setter checks its field for null and does nothing when that child was
 * not found in the layout.
 */
package com.telviren.idg.sdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telviren.idg.sdk.R;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

public class BasicGuideDrawable extends LinearLayout {

    public ImageView imageView;
    public TextView textView;

    public BasicGuideDrawable(Context context) {
        super(context);
        init(context, null);
    }

    public BasicGuideDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BasicGuideDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BasicGuideDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Runs from every constructor and is final, so a subclass cannot change construction. The
     * children must be looked up before the attributes are read, because each setter called below
     * acts on those fields and does nothing while they are null.
     */
    public final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.widget_guide_drawable, this);
        textView = findViewById(R.id.widget_guide_text);
        imageView = findViewById(R.id.widget_guide_drawable);
        setOrientation(LinearLayout.VERTICAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BasicGuideDrawable, 0, 0);

        try {
            int textResId = typedArray.getResourceId(R.styleable.BasicGuideDrawable_android_text, 0);
            int fontFamilyResId = typedArray.getResourceId(R.styleable.BasicGuideDrawable_android_fontFamily, 0);
            // getDimensionPixelSize returns whole pixels, e.g. 16sp at density 2 with default font
            // scale gives 32. The value is later applied with the pixel unit, so it is not scaled
            // twice.
            float textSize = typedArray.getDimensionPixelSize(R.styleable.BasicGuideDrawable_android_textSize, 0);
            int textColor = typedArray.getColor(R.styleable.BasicGuideDrawable_android_textColor, ContextCompat.getColor(context, R.color.colorEKYCTextContentMain));
            float iconSize = typedArray.getDimensionPixelSize(R.styleable.BasicGuideDrawable_iconSize, 0);

            // When no src attribute is given, the oval guide drawable is used instead.
            int iconResId = typedArray.getResourceId(R.styleable.BasicGuideDrawable_android_src, R.drawable.ekyc_oval_guide);

            if (iconResId > 0) {
                setImageResource(iconResId);
            }
            // One value sets both width and height, keeping the icon square; a missing or zero
            // size leaves the size from the layout.
            if (iconSize > 0) {
                setIconSize(iconSize);
            }
            if (textSize > 0) {
                setTextSize(textSize);
            }
            if (textResId > 0) {
                setText(textResId);
            }
            if (fontFamilyResId > 0) {
                setFontFamily(fontFamilyResId);
            }
            // Because the color lookup falls back to the default resource color, this check only
            // skips a resolved value of 0, which is fully transparent.
            if (textColor != 0) {
                setTextColor(textColor);
            }

        } catch (Exception e) {
            // If a setter throws, the failure is logged and the setters after it are skipped. The
            // finally block still recycles the array once, after the last read.
            Log.e("BasicGuideDrawable", e.getMessage(), e);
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

    public void setText(int resId) {
        // Resolves the string at call time; an unknown id throws Resources.NotFoundException.
        setText(getResources().getString(resId));
    }

    /**
     * The value is taken as raw pixels, not sp, so it is not scaled by the user's font size
     * setting.
     */
    public void setTextSize(float textSize) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Takes a dimension resource id, not a size. Java picks this overload for an int argument and
     * the float one for a float, so a literal such as 14 is treated as a resource id.
     */
    public void setTextSize(int resId) {
        Resources resources = getResources();
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(resId));
        }
    }

    public void setFontFamily(int resId) {
        if (textView != null) {
            textView.setTypeface(ResourcesCompat.getFont(getContext(), resId));
        }
    }

    /**
     * Despite the parameter name, the value is the icon's edge length in pixels, truncated to int,
     * e.g. 47.9 becomes 47. The layout params are changed in place, and requestLayout makes the
     * change take effect.
     */
    public void setIconSize(float textSize) {
        if (imageView != null) {
            imageView.getLayoutParams().width = (int) textSize;
            imageView.getLayoutParams().height = (int) textSize;
            imageView.requestLayout();
        }
    }

    public void setIconSizeResource(int resid) {
        if (imageView != null) {
            imageView.getLayoutParams().width = getResources().getDimensionPixelSize(resid);
            imageView.getLayoutParams().height = getResources().getDimensionPixelSize(resid);
            imageView.requestLayout();
        }
    }

    /**
     * ImageView.setColorFilter with a bare color tints in SRC_ATOP mode, replacing the drawable's
     * colors while keeping its alpha.
     */
    public void setIconTint(int color) {
        if (imageView != null) {
            imageView.setColorFilter(color);
        }
    }

    public void setIconTintResource(int resid) {
        if (imageView != null) {
            imageView.setColorFilter(ContextCompat.getColor(getContext(), resid));
        }
    }

    public void setImageResource(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

}
