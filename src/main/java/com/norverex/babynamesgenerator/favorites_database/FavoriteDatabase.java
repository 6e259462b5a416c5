/*
 * Builds the one Room database for favorites on first request and hands out its DAO. getInstance
 * is synchronized, so two threads calling it first at the same time cannot build two databases.
 */
package com.norverex.babynamesgenerator.favorites_database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * One database for the whole app, so that every LiveData of favorites sees every write.
 */
@Database(entities = {Favorite.class}, version = 1, exportSchema = false)
public abstract class FavoriteDatabase extends RoomDatabase {

    private static FavoriteDatabase instance;

    // Room generates the implementation; each call returns the DAO of this database.
    public abstract FavoriteDao favoriteDao();

    public static synchronized FavoriteDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the long-lived instance
            // holds no Activity.
            instance = Room.databaseBuilder(context.getApplicationContext(), FavoriteDatabase.class,
                    "favorites_database").build();
        }
        return instance;
    }
}
