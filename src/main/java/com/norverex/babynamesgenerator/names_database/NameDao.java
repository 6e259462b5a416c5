/*
 * Read-only queries on names_table; Room runs each LiveData's query off the main thread while it
 * is observed.
 */
package com.norverex.babynamesgenerator.names_database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NameDao {

    @Query("SELECT * FROM names_table")
    LiveData<List<Name>> getAllNames();

    @Query("SELECT * FROM names_table WHERE is_boy = :is_boy")
    LiveData<List<Name>> getNamesByGender(boolean is_boy);
}
