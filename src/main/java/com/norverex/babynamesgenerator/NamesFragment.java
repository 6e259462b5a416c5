/*
 * Shows the currently selected names in a scrolling list and lets the user open a favorite dialog
 * for any of them. Two activity-scoped LiveData streams from MainViewModel fill the fragment's
 * name and favorite lists. The click handler matches the tapped name against the favorites by its
 * text to decide which arguments the dialog receives. A one-time explanation dialog is shown on
 * the first visit, tracked in SharedPreferences, and a banner ad is requested each time the view
 * is built.
 */
package com.norverex.babynamesgenerator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norverex.babynamesgenerator.favorites_database.Favorite;
import com.norverex.babynamesgenerator.names_database.Name;
import com.norverex.babynamesgenerator.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NamesFragment extends Fragment {

    private static final String TAG = "NamesFragment";

    private RecyclerView recyclerview_names;
    private NamesFragmentAdapter namesFragmentAdapter;
    /**
     * Mirror of the latest selected-names emission; after the first update the adapter holds this
     * same list object, so click positions index it directly.
     */
    private List<Name> combinatedNames = new ArrayList<>();
    /**
     * Latest favorites snapshot, used only for the name lookup on click; it stays empty until the
     * favorites observer first delivers, and until then every click takes the plain-name branch.
     */
    private List<Favorite> favoriteNames = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_names, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final NavController navController = Navigation.findNavController(view);

        recyclerview_names = view.findViewById(R.id.recyclerview_names);
        recyclerview_names.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerview_names.setLayoutManager(layoutManager);

        namesFragmentAdapter = new NamesFragmentAdapter();
        recyclerview_names.setAdapter(namesFragmentAdapter);

        namesFragmentAdapter.setOnNameClickListener(new NamesFragmentAdapter.OnNameClickListener() {
            @Override
            public void OnNameClick(int position) {
                // Both stay -1 when no favorite matches, and ID == -1 selects the plain-name
                // branch below.
                int favoriteNameIndex = -1;
                int ID = -1;

                // Compares by name text, not by object identity; with several favorites of the
                // same name the last match wins, because the loop runs to the end.
                for (int i = 0; i < favoriteNames.size(); i++) {
                    if(combinatedNames.get(position).getName().equals(favoriteNames.get(i).getName())) {
                        favoriteNameIndex = i;
                        ID = favoriteNames.get(i).getId();
                    }
                }
                // The favorite case passes the stored Favorite and its id; the other case passes
                // only the Name, leaving the favorite arguments at their defaults.
                if(ID != -1) {
                    //favorite
                    NamesFragmentDirections.ActionNamesFragmentToDialogFavoriteFragment action =
                            NamesFragmentDirections.actionNamesFragmentToDialogFavoriteFragment();
                    action.setFAVORITENAME(favoriteNames.get(favoriteNameIndex));
                    action.setFAVORITEID(ID);
                    navController.navigate(action);
                } else {
                    NamesFragmentDirections.ActionNamesFragmentToDialogFavoriteFragment action =
                            NamesFragmentDirections.actionNamesFragmentToDialogFavoriteFragment();
                    action.setNAME(combinatedNames.get(position));
                    navController.navigate(action);
                }
            }
        });

        SharedPreferences sharedPreferences = requireActivity()
                .getSharedPreferences("preferences", Context.MODE_PRIVATE);

        // Defaults to true, so a missing key counts as the first visit.
        boolean first_start_names_fragment = sharedPreferences
                .getBoolean("first_start_names_fragment_v6", true);

        if (first_start_names_fragment) {
            dialogFavoriteExplanation();
            // The flag is written right after the dialog is shown, so the dialog appears only once
            // while this preference is kept.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("first_start_names_fragment_v6", false);
            editor.apply();
        }

        //Banner ad stuff
        final AdView adview_names = view.findViewById(R.id.adview_names);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview_names.loadAd(adRequest);
        // The ad view is made visible only once an ad has actually loaded.
        adview_names.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adview_names.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so this is the same MainViewModel instance that other fragments
        // get when they request it with the activity as owner.
        MainViewModel mainViewModel = new ViewModelProvider(requireActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(MainViewModel.class);

        // Observing with the view lifecycle owner removes the observer when this fragment's view
        // is destroyed.
        mainViewModel.getSelectedNames().observe(getViewLifecycleOwner(), new Observer<List<Name>>() {
            @Override
            public void onChanged(List<Name> names) {
                // Clearing and refilling keeps the same list object, so the adapter and the click
                // handler keep sharing one list.
                combinatedNames.clear();
                combinatedNames.addAll(names);
                namesFragmentAdapter.setNames(combinatedNames);
                // Throws if the activity has no support action bar; for example, 12 names give the
                // title "12 matches".
                Objects.requireNonNull(((AppCompatActivity) getActivity())
                        .getSupportActionBar()).setTitle(String.valueOf(combinatedNames.size())+" matches");
                for (int i = 0; i < names.size(); i++) {
                    Log.d(TAG, "namesFragment onChanged: "+names.get(i).getName_capital());
                }
            }
        });
        mainViewModel.getAllFavoriteNames().observe(getViewLifecycleOwner(), new Observer<List<Favorite>>() {
            @Override
            public void onChanged(List<Favorite> favorites) {
                favoriteNames.clear();
                favoriteNames.addAll(favorites);
            }
        });
    }

    /**
     * Builds and shows the explanation dialog; the OK button does nothing beyond dismissing it.
     */
    private void dialogFavoriteExplanation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        builder.setTitle(getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.names_fragment_explanation))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

        builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the list view when the fragment is destroyed.
        recyclerview_names.setAdapter(null);
    }
}
