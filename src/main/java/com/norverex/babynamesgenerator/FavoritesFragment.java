/*
 * Shows the stored favorites as two lists, boys and girls, each fed by its own adapter, and turns
 * row gestures into a dialog or a delete. onViewCreated wires each RecyclerView to its adapter and
 * registers the fragment as the listener of both. onActivityCreated then takes the activity-scoped
 * MainViewModel and observes the two gender LiveData, passing each new list to the matching
 * adapter. A tap navigates with the tapped favorite and its id as arguments, and a long press
 * hands the favorite to the view model. The gesture handlers use navController and mainViewModel,
 * which those two callbacks set.
 */
package com.norverex.babynamesgenerator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norverex.babynamesgenerator.favorites_database.Favorite;
import com.norverex.babynamesgenerator.viewmodel.MainViewModel;

import java.util.List;

/**
 * Lists the boys' and the girls' favorites. A tap opens the favorite dialog with the stored
 * favorite; a long press deletes it.
 */
public class FavoritesFragment extends Fragment implements FavoritesFragmentAdapter.OnFavoriteClickListener {

    /**
     * Created with the fragment rather than with its view, so a recreated view gets the same
     * adapters; each shows nothing until its LiveData delivers a list.
     */
    private final FavoritesFragmentAdapter boysAdapter = new FavoritesFragmentAdapter();
    private final FavoritesFragmentAdapter girlsAdapter = new FavoritesFragmentAdapter();
    private NavController navController;
    private MainViewModel mainViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found from this fragment's view, so it is the controller of the host the fragment sits
        // in; OnFavoriteClick navigates with it.
        navController = Navigation.findNavController(view);
        showList(view.<RecyclerView>findViewById(R.id.recyclerview_favorite_boys), boysAdapter);
        showList(view.<RecyclerView>findViewById(R.id.recyclerview_favorite_girls), girlsAdapter);
    }

    private void showList(RecyclerView recyclerView, FavoritesFragmentAdapter adapter) {
        // Each list needs its own LinearLayoutManager, since a layout manager can serve only one
        // RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnFavoriteClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this fragment gets the same view model, and the same
        // LiveData, as other code asking with requireActivity().
        mainViewModel = new ViewModelProvider(requireActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(MainViewModel.class);

        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed, so a recreated view does not pile up a second observer on the same adapter.
        mainViewModel.getAllFavoriteBoys().observe(getViewLifecycleOwner(), new Observer<List<Favorite>>() {
            @Override
            public void onChanged(List<Favorite> favorites) {
                boysAdapter.setFavorites(favorites);
            }
        });
        mainViewModel.getAllFavoriteGirls().observe(getViewLifecycleOwner(), new Observer<List<Favorite>>() {
            @Override
            public void onChanged(List<Favorite> favorites) {
                girlsAdapter.setFavorites(favorites);
            }
        });
    }

    @Override
    public void OnFavoriteClick(Favorite favorite) {
        // The favorite goes into the dialog's arguments whole, together with its Room id as a
        // separate argument.
        DialogFavoriteFragmentArgs args = new DialogFavoriteFragmentArgs.Builder()
                .setFAVORITENAME(favorite)
                .setFAVORITEID(favorite.getId())
                .build();
        navController.navigate(R.id.dialogFavoriteFragment, args.toBundle());
    }

    @Override
    public void OnFavoriteLongClick(Favorite favorite) {
        // The adapter is not touched here; the row disappears only once the observed LiveData
        // reports the list without it.
        mainViewModel.deleteFavorite(favorite);
    }
}
