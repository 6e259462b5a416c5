package com.norverex.babynamesgenerator.favorites_database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface FavoriteDao {

    @Insert
    void insert(Favorite favorite);

    @Update
    void update(Favorite favorite);

    @Delete
    void delete(Favorite favorite);

    @Query("SELECT * FROM favorites_table")
    LiveData<List<Favorite>> getAllFavoriteNames();

    @Query("SELECT * FROM favorites_table WHERE boy = :boy")
    LiveData<List<Favorite>> getFavoritesByGender(boolean boy);
}
