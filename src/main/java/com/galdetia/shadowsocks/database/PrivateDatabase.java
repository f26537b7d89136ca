package com.galdetia.shadowsocks.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galdetia.shadowsocks.Core;

/**
 * The app's own profile store, opened on the app the VPN core was set up with. Room builds the
 * database; its DAO is ProfileDaoImpl.
 */
@Database(entities = {Profile.class}, version = 1, exportSchema = false)
public abstract class PrivateDatabase extends RoomDatabase {
    private static PrivateDatabase instance;
    private Profile.ProfileDao profileDao;

    public static synchronized Profile.ProfileDao getProfileDao() {
        if (instance == null) {
            instance = Room.databaseBuilder(Core.INSTANCE.getApp(), PrivateDatabase.class, "profile.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance.profileDao();
    }

    public synchronized Profile.ProfileDao profileDao() {
        if (profileDao == null) {
            profileDao = new ProfileDaoImpl(this);
        }
        return profileDao;
    }
}
