/*
 * Shows text in the Phenomena font. The bold variant is used when the typeface resolved from the
 * XML attributes has exactly BOLD style; any other style gets the regular variant. For example,
 * bold|italic has style BOLD_ITALIC, so it gets the regular font.
 */
package com.garreza.health.tipsjg.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PhenomenaTextView extends AppCompatTextView {
    private Context context;
    private AttributeSet attributeSet;

    public PhenomenaTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.attributeSet = attributeSet;
        // Runs after the super constructor, so getTypeface already reflects the XML textStyle.
        loadFonts();
    }

    private void loadFonts() {
        // Both font files are loaded from assets on every construction.
        Typeface regularPhenomenaTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Phenomena-Regular.otf");
        Typeface boldPhenomenaTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Phenomena-Bold.otf");
        Typeface tf = this.getTypeface();

        if (tf != null && tf.getStyle() == Typeface.BOLD) {
            this.setTypeface(boldPhenomenaTypeFace);
        } else {
            this.setTypeface(regularPhenomenaTypeFace);
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(tf, style);
    }
}
