package com.weldevex.dyjshandler;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.preferences.DYPreferencesHelper;
import com.weldevex.engine.DYEngine;

import java.util.HashMap;

/**
 * Three storages keyed by name: cookie and local persist through DYPreferencesHelper, and session
 * lives only in a static in-memory map for the life of the process.
 */
public class DYJSStorageUtils {

    private static final String DY_COOKIE_STORAGE = "cookieStorage";
    private static final String DY_LOCAL_STORAGE = "localStorage";
    private static final String DY_SESSION_STORAGE = "sessionStorage";
    private static HashMap<String, String> mSessionsStorage = new HashMap<>();
    /**
     * These are set up once, when the class is first loaded, so both helpers keep whatever
     * DYEngine.getContext() returned at that moment.
     */
    private static DYPreferencesHelper mLocalStorage = new DYPreferencesHelper(DYEngine.getContext(), DY_LOCAL_STORAGE);
    private static DYPreferencesHelper mCookieStorage = new DYPreferencesHelper(DYEngine.getContext(), DY_COOKIE_STORAGE);


    /**
     * clear all data stored in DYJSStorageUtils
     *
     * @return true if succeeded, false otherwise
     */
    public static boolean clearData() {
        // Session data is dropped by swapping in a fresh map. This step has no result, so it never
        // affects the return value.
        mSessionsStorage = new HashMap<>();

        // clear local storage non volatile data
        boolean localStorageData = mLocalStorage.clearAll();
        DYLogger.d("Switch sections, clearData LocalStorage result: ", localStorageData);

        // clear cookie data
        boolean cookieData = mCookieStorage.clearAll();
        DYLogger.d("Switch sections, clearData CookieStorage result: ", cookieData);
        //don't allow shortcircuit
        return cookieData && localStorageData;
    }


    /**
     * A null array or a null target gives false. Array entries must be non-null, since each one is
     * dereferenced for equals.
     */
    private static boolean contains(String[] strings, String str) {
        boolean contains = false;
        if (strings != null && str != null) {
            int i = 0;
            while (true) {
                if (i < strings.length) {
                    if (strings[i].equals(str)) {
                        contains = true;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
        }
        return contains;
    }


    /**
     * get value from one of the given storages, according to the storage priority
     *
     * @param name     the name of the stored data
     * @param storages the storages to get the data from(cookie, local, session)
     * @param defValue unused
     * @return the storage's value if found, null otherwise
     */
    public static String get(String name, String[] storages, Object defValue) {
        String res = null;

        // No storages to search
        if(storages == null)
            return res;

        // Get data from storages
        for (int i = 0; i < storages.length; i++) {
            switch (storages[i]) {
                case DY_COOKIE_STORAGE:
                    res = mCookieStorage.getString(name, null);
                    break;
                case DY_LOCAL_STORAGE:
                    res = mLocalStorage.getString(name, null);
                    break;
                case DY_SESSION_STORAGE:
                    res = mSessionsStorage.get(name);
                    break;
            }

            // Data found
            if(res != null)
                break;
        }

        DYLogger.v("name=", name, ", res=", res, ", storage=", storages);
        return res;
    }

    /**
     * remove storages' data
     *
     * @param name     the name of the stored data
     * @param storages the storages to remove the data from(cookie, local, session)
     * @param defValue unused
     */
    public static void remove(String name, String[] storages, Object defValue) {
        // Removes the name from every listed storage. Unknown names and duplicates are ignored,
        // and a null array removes nothing.
        if (contains(storages, DY_COOKIE_STORAGE)) {
            mCookieStorage.remove(name);
        }
        if (contains(storages, DY_LOCAL_STORAGE)) {
            mLocalStorage.remove(name);
        }
        if (contains(storages, DY_SESSION_STORAGE)) {
            mSessionsStorage.remove(name);
        }


        DYLogger.v("name=", name, ", storage=", storages);
    }

    /**
     * Save data to the declared storages.
     *
     * @param name       the name of the data
     * @param identifier the value of the data
     * @param storages   the storages to be saved in
     * @param from       unused
     */
    public static void set(String name, String identifier, String[] storages, Object from) {
        // Writes to every listed storage, so one value can live in several at once. A null array
        // writes nothing.
        if (contains(storages, DY_LOCAL_STORAGE)) {
            mLocalStorage.saveString(name, identifier);
        }

        if (contains(storages, DY_COOKIE_STORAGE)) {
            mCookieStorage.saveString(name, identifier);
        }

        if (contains(storages, DY_SESSION_STORAGE)) {
            mSessionsStorage.put(name, identifier);
        }

        DYLogger.v("name=", name, ", value=", identifier, ", storage=", storages);
    }

    public static void set(String name, String identifier, String[] storages) {
        set(name, identifier, storages, null);
    }

    public static void forceCookies(boolean force) {
        // intentionally does nothing
    }
}
