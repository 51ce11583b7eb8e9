package com.app.app14f269771c01.adapter;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies one typeface to every TextView nested anywhere under a given view group by walking the
 * tree recursively.
 */
public class ReplaceFont {

        private Typeface typeface;

        // font file name must placed on assets directory
        public ReplaceFont(AssetManager assetManager, String assetsFontFileName) {
            // If the asset is missing, createFromAsset throws here, before any view is changed.
            this.typeface = Typeface.createFromAsset(assetManager, assetsFontFileName);
        }

        public ReplaceFont(Typeface typeface) {
            this.typeface = typeface;
        }

        public void replaceFonts(ViewGroup mainViewGroup){
            for (int i = 0; i < mainViewGroup.getChildCount(); i++) {
                View child = mainViewGroup.getChildAt(i);
                // Groups are checked first and descended into. Other views are changed only if
                // they extend TextView, which includes buttons and edit fields.
                if (child instanceof ViewGroup) {
                    replaceFonts((ViewGroup) child);
                } else if (child instanceof TextView) {
                    ((TextView) child).setTypeface(this.typeface);
                }
            }
        }
    }
