/*
 * Holds the name lists and saved favorites for the screens so they outlive configuration changes.
 * The constructor builds one repository for favorites and one for names, and asks each for its
 * LiveData streams once. The getters hand out those same cached streams. Writes to favorites go
 * straight to the favorite repository. A separate in-memory selection is set by callers and
 * observed through its own LiveData.
 */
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

public class MainViewModel extends AndroidViewModel {

    private FavoriteRepository favoriteRepository;
    private NameRepository nameRepository;

    private LiveData<List<Favorite>> allFavoriteNames;
    private LiveData<List<Favorite>> allFavoriteBoys;
    private LiveData<List<Favorite>> allFavoriteGirls;
    private LiveData<List<Name>> allNames;
    private LiveData<List<Name>> allBoys;
    private LiveData<List<Name>> allGirls;

    /**
     * The only value this class produces itself; it starts with no value until setSelectedNames is
     * first called.
     */
    private MutableLiveData<List<Name>> selectedNames = new MutableLiveData<>();

    /**
     * Each stream is fetched once here, so every observer and every later getter call share one
     * LiveData instance for the life of the ViewModel.
     */
    public MainViewModel(@NonNull Application application) {
        super(application);

        favoriteRepository = new FavoriteRepository(application);
        nameRepository = new NameRepository(application);

        allFavoriteNames = favoriteRepository.getAllFavoriteNames();
        allFavoriteBoys = favoriteRepository.getAllFavoriteBoys();
        allFavoriteGirls = favoriteRepository.getAllFavoriteGirls();
        allNames = nameRepository.getAllNames();
        allBoys = nameRepository.getAllBoys();
        allGirls = nameRepository.getAllGirls();
    }

    /**
     * Inserts, updates and deletes return nothing here; callers see their effect through the
     * favorite LiveData streams.
     */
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
        return allFavoriteNames;
    }

    public LiveData<List<Favorite>> getAllFavoriteBoys() {
        return allFavoriteBoys;
    }

    public LiveData<List<Favorite>> getAllFavoriteGirls() {
        return allFavoriteGirls;
    }

    public LiveData<List<Name>> getAllNames() {
        return allNames;
    }

    public LiveData<List<Name>> getAllBoys() {
        return allBoys;
    }

    public LiveData<List<Name>> getAllGirls() {
        return allGirls;
    }

    /**
     * postValue may be called from any thread and delivers on the main thread, so observers should
     * accept a null as well as a list.
     */
    public void setSelectedNames(List<Name> names) {
        this.selectedNames.postValue(null);
        this.selectedNames.postValue(names);
    }

    public LiveData<List<Name>> getSelectedNames() {
        return selectedNames;
    }
}
