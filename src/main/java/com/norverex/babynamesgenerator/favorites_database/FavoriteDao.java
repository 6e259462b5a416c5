/*
 * Room generates the SQL for favorites_table from these declarations. The three writes run on the
 * calling thread. The two queries return LiveData, which Room runs again after any write to the
 * table.
 */
package com.norverex.babynamesgenerator.favorites_database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface FavoriteDao {

    /** Inserting a name that is already stored for that gender replaces its row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Favorite favorite);

    /**
     * Update and delete find the row by its primary key id, so the favorite passed must carry the
     * id Room gave it.
     */
    @Update
    void update(Favorite favorite);

    /**
     * A favorite built fresh, with id 0, matches no row and deletes nothing.
     */
    @Delete
    void delete(Favorite favorite);

    @Query("SELECT * FROM favorites_table")
    LiveData<List<Favorite>> getAllFavoriteNames();

    /**
     * Room stores the boolean as an integer, so true selects rows holding 1 and false rows holding
     * 0.
     */
    @Query("SELECT * FROM favorites_table WHERE boy = :boy")
    LiveData<List<Favorite>> getFavoritesByGender(boolean boy);
}
