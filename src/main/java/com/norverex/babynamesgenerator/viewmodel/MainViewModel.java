package com.norverex.babynamesgenerator.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norverex.babynamesgenerator.favorites_database.Favorite;
import com.norverex.babynamesgenerator.favorites_database.FavoriteRepository;
import com.norverex.babynamesgenerator.names_database.Name;
import com.norverex.babynamesgenerator.names_database.NameRepository;

import java.util.List;

/**
 * Screen state that outlives configuration changes. It takes the Application rather than an
 * Activity, so the repositories never hold a screen's context.
 */
public class MainViewModel extends AndroidViewModel {

    private FavoriteRepository favoriteRepository;
    private NameRepository nameRepository;

    private LiveData<List<Favorite>> getAllFavoriteNames;
    private LiveData<List<Favorite>> getAllFavoriteBoys;
    private LiveData<List<Favorite>> getAllFavoriteGirls;
    private LiveData<List<Name>> getAllNames;
    private LiveData<List<Name>> getAllBoys;
    private LiveData<List<Name>> getAllGirls;

    private MutableLiveData<List<Name>> selectedNames = new MutableLiveData<>();

    public MainViewModel(@NonNull Application application) {
        super(application);

        favoriteRepository = new FavoriteRepository(application);
        nameRepository = new NameRepository(application);

        // Each query is fetched once here, so every observer shares the same LiveData instances
        // for as long as this view model lives.
        getAllFavoriteNames = favoriteRepository.getAllFavoriteNames();
        getAllFavoriteBoys = favoriteRepository.getAllFavoriteBoys();
        getAllFavoriteGirls = favoriteRepository.getAllFavoriteGirls();
        getAllNames = nameRepository.getAllNames();
        getAllBoys = nameRepository.getAllBoys();
        getAllGirls = nameRepository.getAllGirls();
    }

    public void insertFavorite(Favorite favorite) {
        favoriteRepository.insertFavorite(favorite);
    }

    public void updateFavorite(Favorite favorite) {
        favoriteRepository.updateFavorite(favorite);
    }

    public void deleteFavorite(Favorite favorite) {
        favoriteRepository.deleteFavorite(favorite);
    }

    public LiveData<List<Favorite>> getAllFavoriteNames() {
        return getAllFavoriteNames;
    }

    public LiveData<List<Favorite>> getAllFavoriteBoys() {
        return getAllFavoriteBoys;
    }

    public LiveData<List<Favorite>> getAllFavoriteGirls() {
        return getAllFavoriteGirls;
    }

    public LiveData<List<Name>> getAllNames() {
        return getAllNames;
    }

    public LiveData<List<Name>> getAllBoys() {
        return getAllBoys;
    }

    public LiveData<List<Name>> getAllGirls() {
        return getAllGirls;
    }

    public void setSelectedNames(List<Name> names) {
        // postValue may be called from any thread; observers receive values on the main thread,
        // and when several posts arrive before it runs, only the last one is delivered.
        this.selectedNames.postValue(null);
        this.selectedNames.postValue(names);
    }

    public LiveData<List<Name>> getSelectedNames() {
        return selectedNames;
    }
}
