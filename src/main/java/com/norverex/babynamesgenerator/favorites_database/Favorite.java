/*
 * Room entity for one rated name in favorites_table. The unique index on name plus boy means a
 * name can be stored once per gender, while id is Room's generated row key. Every field is set by
 * the constructor; only id has a setter.
 */
package com.norverex.babynamesgenerator.favorites_database;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A rated name. occurrences is -1 when the number of births is not known, as for the favorites
 * moved from an older version. A name is stored once for each gender.
 */
@Entity(tableName = "favorites_table", indices = {@Index(value = {"name", "boy"}, unique = true)})
public class Favorite implements Serializable {

    // Left at 0 by the constructor; on insert Room treats 0 as unset and lets SQLite assign the
    // id, and it writes the id through setId when reading rows.
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private boolean boy;
    private int rating;
    private int occurrences;

    // Room also builds every row it reads through this constructor, matching parameters to fields
    // by name, so the parameter names must stay equal to the field names.
    public Favorite(String name, boolean boy, int rating, int occurrences) {
        this.name = name;
        this.boy = boy;
        this.rating = rating;
        this.occurrences = occurrences;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public boolean isBoy() {
        return boy;
    }

    public int getRating() {
        return rating;
    }

    public int getOccurrences() {
        return occurrences;
    }
}
