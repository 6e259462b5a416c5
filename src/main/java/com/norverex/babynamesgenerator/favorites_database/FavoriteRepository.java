/*
 * Sits between the view model and the favorites DAO. The three reads are LiveData taken from the
 * DAO once, in the constructor, and every getter hands back the same object. Writes are wrapped in
 * Runnables and queued on a static single-thread executor, so writes from every repository
 * instance run one at a time, in the order they were submitted. Callers get no result and no
 * completion signal; a write shows up only when the LiveData emits again.
 */
package com.norverex.babynamesgenerator.favorites_database;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes run one after another on a background thread, since Room refuses them on the main thread.
 */
public class FavoriteRepository {

    /**
     * Static, so all repositories share one queue; with a single thread, an insert followed by a
     * delete of the same favorite cannot swap places.
     */
    private static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    private FavoriteDao favoriteDao;
    private LiveData<List<Favorite>> allFavoriteNames;
    private LiveData<List<Favorite>> allFavoriteBoys;
    private LiveData<List<Favorite>> allFavoriteGirls;

    public FavoriteRepository(Application application) {
        favoriteDao = FavoriteDatabase.getInstance(application).favoriteDao();
        // Queried once; every caller observes these same three LiveData, and Room refreshes them
        // after each write to the table.
        allFavoriteNames = favoriteDao.getAllFavoriteNames();
        allFavoriteBoys = favoriteDao.getFavoritesByGender(true);
        allFavoriteGirls = favoriteDao.getFavoritesByGender(false);
    }

    /**
     * Returns before the row is written, so a getValue read straight after may not include it yet.
     */
    public void insertFavorite(final Favorite favorite) {
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                favoriteDao.insert(favorite);
            }
        });
    }

    public void updateFavorite(final Favorite favorite) {
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                favoriteDao.update(favorite);
            }
        });
    }

    /**
     * The DAO matches on id, so the favorite should come from the observed lists, which carry the
     * ids Room assigned.
     */
    public void deleteFavorite(final Favorite favorite) {
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                favoriteDao.delete(favorite);
            }
        });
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
}
