/*
 * Room entity for one row of names_table: the name as written, an upper-case copy, a gender flag
 * and a count of births, all set once by the constructor. The only setter is setId, for Room's own
 * use.
 */
package com.norverex.babynamesgenerator.names_database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A baby name with its gender and its number of births. name_capital is the name in upper case,
 * the form the name combinator compares letters in.
 */
@Entity(tableName = "names_table")
public class Name implements Serializable {

    /**
     * 0 from the constructor; NameDatabase inserts rows without an id, so SQLite numbers them in
     * the order of the file.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String name_capital;
    private boolean is_boy;
    private int occurrences;

    /**
     * Room reads rows through this constructor, matching parameter names to field names, so the
     * two must stay equal.
     */
    public Name(String name, String name_capital, boolean is_boy, int occurrences) {
        this.name = name;
        this.name_capital = name_capital;
        this.is_boy = is_boy;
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

    public String getName_capital() {
        return name_capital;
    }

    public boolean isIs_boy() {
        return is_boy;
    }

    public int getOccurrences() {
        return occurrences;
    }
}
