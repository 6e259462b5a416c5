/*
 * getInstance builds the Room database on first request and registers a creation callback, so the
 * seeding runs only when the database file is first created, not each time it is opened.
 * fillFromAsset works on the raw SupportSQLiteDatabase rather than through the DAO, because Room
 * is still opening the database when the callback fires. One prepared statement is reused for
 * every line of the file.
 */
package com.norverex.babynamesgenerator.names_database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * One database for the whole app. When it is created it fills itself, in one transaction, from the
 * asset names.csv, whose lines read name,is_boy,occurrences (is_boy 1 or 0).
 */
@Database(entities = {Name.class}, version = 1, exportSchema = false)
public abstract class NameDatabase extends RoomDatabase {

    private static NameDatabase instance;

    public abstract NameDao nameDao();

    public static synchronized NameDatabase getInstance(Context context) {
        if (instance == null) {
            // Captured by the callback, which runs when Room first opens the database, possibly
            // long after this call returns.
            final Context appContext = context.getApplicationContext();
            instance = Room.databaseBuilder(appContext, NameDatabase.class, "names_database")
                    .addCallback(new Callback() {
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            fillFromAsset(appContext, db);
                        }
                    })
                    .build();
        }
        return instance;
    }

    private static void fillFromAsset(Context context, SupportSQLiteDatabase db) {
        // Compiled once and rebound for each line; each bind replaces the earlier value at that
        // index, so nothing needs clearing between rows.
        SupportSQLiteStatement insert = db.compileStatement(
                "INSERT INTO names_table (name, name_capital, is_boy, occurrences) VALUES (?, ?, ?, ?)");
        // One transaction for the whole file: all rows are committed together, and if any line
        // fails, endTransaction in finally rolls back every row.
        db.beginTransaction();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("names.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line "Anna,0,5" splits into "Anna", "0" and "5", giving a girl with count 5. A
                // line with fewer than three fields throws ArrayIndexOutOfBoundsException, and a
                // field that is not a number throws NumberFormatException.
                String[] columns = line.split(",");
                insert.bindString(1, columns[0]);
                // Locale.ROOT makes upper-casing the same on every device; under a Turkish default
                // locale "i" would become "İ" instead of "I".
                insert.bindString(2, columns[0].toUpperCase(Locale.ROOT));
                insert.bindLong(3, Long.parseLong(columns[1]));
                insert.bindLong(4, Long.parseLong(columns[2]));
                insert.executeInsert();
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            // The callback cannot throw IOException, so an unreadable asset becomes an unchecked
            // exception; the transaction still ends, unsuccessful, so no row is kept.
            throw new IllegalStateException("names.csv could not be read", e);
        } finally {
            // Runs in every case; if setTransactionSuccessful was not reached, everything inserted
            // here is rolled back.
            db.endTransaction();
        }
    }
}
