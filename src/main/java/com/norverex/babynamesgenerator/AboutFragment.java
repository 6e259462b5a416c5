/*
 * Shows the about screen, sends taps on its legal button to the host activity, and loads a banner
 * ad that stays hidden until it has loaded. onAttach casts the host context to
 * AboutFragmentListener and keeps it in mListener, so the host activity must implement that
 * interface. onViewCreated then wires the button to call showLegalSection on that listener. The ad
 * view is made visible only from its onAdLoaded callback.
 */
package com.norverex.babynamesgenerator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutFragment extends Fragment {

    /**
     * Set in onAttach, which the fragment lifecycle runs before the view and its click listener
     * exist.
     */
    private AboutFragmentListener mListener;

    public interface AboutFragmentListener {
        void showLegalSection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnLegal = view.findViewById(R.id.button_legal);
        btnLegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.showLegalSection();
            }
        });

        final AdView adview_about = view.findViewById(R.id.adview_about);
        AdRequest adRequestAbout = new AdRequest.Builder().build();
        adview_about.loadAd(adRequestAbout);
        adview_about.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adview_about.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mListener = (AboutFragmentListener) context;
        } catch (ClassCastException e) {
            // Rethrows with a message that names the host, so a host without the interface fails
            // as soon as the fragment attaches, not at the first tap.
            throw new ClassCastException(context.toString() + "must implement AboutFragmentListener");
        }
    }
}
