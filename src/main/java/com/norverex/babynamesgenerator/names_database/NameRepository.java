/*
 * Read-only access to the names. The constructor asks the DAO once for all names and once for each
 * gender, and the getters return those same LiveData objects, so every caller observes the same
 * three queries. Nothing here writes; the table is filled by NameDatabase when it is first
 * created.
 */
package com.norverex.babynamesgenerator.names_database;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

public class NameRepository {

    private LiveData<List<Name>> allNames;
    private LiveData<List<Name>> allBoys;
    private LiveData<List<Name>> allGirls;

    public NameRepository(Application application) {
        NameDao nameDao = NameDatabase.getInstance(application).nameDao();
        allNames = nameDao.getAllNames();
        allBoys = nameDao.getNamesByGender(true);
        allGirls = nameDao.getNamesByGender(false);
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
}
