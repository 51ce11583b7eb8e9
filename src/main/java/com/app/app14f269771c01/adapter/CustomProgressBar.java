/*
 * Builds and shows a modal progress dialog. show inflates the layout, applies an asset font to its
 * text views, sets an optional title, tints the backgrounds and spinner, and wraps the view in a
 * themed Dialog. The dialog is kept in the public dialog field so the caller can dismiss it, and
 * each show call replaces it with a new one.
 */
package com.app.app14f269771c01.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.app.app14f269771c01.R;

public class CustomProgressBar {
    public CustomProgressBar(){
    }
    public  Dialog show(Context context) {
        // A null title keeps whatever text the layout defines for cp_title.
        return show(context, null);
    }
    public  Dialog dialog;
    public  Dialog show(Context context, String title) {
        // inflate progress dialog view
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_dialog_view, null, false);

        // apply font
        ReplaceFont replaceFont = new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Regular.otf");
        replaceFont.replaceFonts((ViewGroup) view);

        TextView tv_title = (TextView) view.findViewById(R.id.cp_title);
        if (title != null) {
            tv_title.setText(title);
        }
        RelativeLayout rlayoutParent = (RelativeLayout) view.findViewById(R.id.cp_bg_view);
        CardView cardView = (CardView) view.findViewById(R.id.cp_cardview);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.cp_pbar);


        // These are ARGB colours. Alpha 0x60 is 96 of 255, about 38% opaque black behind the card,
        // and the card itself uses 0x70, about 44%.
        rlayoutParent.setBackgroundColor(Color.parseColor("#60000000"));
        cardView.setCardBackgroundColor(Color.parseColor("#70000000"));


        // SRC_ATOP keeps the spinner's shape and alpha but replaces its colour with
        // colorPrimaryDark.
        setColorFilter(progressBar.getIndeterminateDrawable(), ResourcesCompat.getColor(context.getResources(), R.color.colorPrimaryDark, null));

        tv_title.setTextColor(Color.WHITE);
        // create dialog
        dialog = new Dialog(context, R.style.CustomProgressBarTheme);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    private void setColorFilter(Drawable drawable, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
