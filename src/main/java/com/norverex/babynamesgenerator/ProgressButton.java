/*
 * Drives a card-style button through three looks: start, in progress and done. It finds its card,
 * layout, progress bar and label inside the given view, so that view must contain those ids. Each
 * method then sets the background color, progress bar visibility and label text from resources.
 */
package com.norverex.babynamesgenerator;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ProgressButton {
    private final CardView button_cardview;
    private ConstraintLayout button_layout;
    private final ProgressBar progressbar;
    private final TextView tv_button;
    /**
     * One fade-in animation object shared by the progress bar and the label.
     */
    private final Animation fade_in;

    ProgressButton(Context context, View view) {
        fade_in = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        button_cardview = view.findViewById(R.id.button_cardview);
        button_layout = view.findViewById(R.id.button_layout);
        progressbar = view.findViewById(R.id.progressbar);
        tv_button = view.findViewById(R.id.tv_button);
    }

    /**
     * Switches to the primary color, fades in the now visible progress bar and shows the
     * in-progress label.
     */
    public void buttonActivated() {
        button_layout.setBackgroundColor(button_cardview.getResources().getColor(R.color.colorPrimary));
        progressbar.setAnimation(fade_in);
        progressbar.setVisibility(View.VISIBLE);
        tv_button.setAnimation(fade_in);
        tv_button.setText(button_cardview.getResources().getString(R.string.progress_button_in_progress));
    }

    /**
     * Hides the progress bar and shows the done label; the background keeps whatever color was set
     * before.
     */
    public void buttonFinished() {
        progressbar.setVisibility(View.GONE);
        tv_button.setText(button_cardview.getResources().getString(R.string.progress_button_done));
    }

    /**
     * Resets to the unselected color, with no progress bar and the start label.
     */
    public void buttonStart() {
        button_layout.setBackgroundColor(button_cardview.getResources().getColor(R.color.toggle_unselected));
        progressbar.setVisibility(View.GONE);
        tv_button.setText(button_cardview.getResources().getString(R.string.progress_button_start));
    }
}
