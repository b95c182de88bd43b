package com.weldevex.dyutils.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.engine.DYEngine;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** General use wrapper for use of the shared preferences */
public class DYPreferencesHelper
{
	private SharedPreferences mPreferences;
	private Context mContext;
	/**
	 * True only for the default-preferences constructors; clearAll refuses to wipe those.
	 */
	private boolean mDefaultPref = false;
	
	/** Constructor using the application context to initialize */
	public DYPreferencesHelper()
	{
		this( DYEngine.getContext() );
	}

	/**
	 * Constructor using a specific context to initialize
	 * @param aContext context to initialize Preference Manager from
	 */
	public DYPreferencesHelper( Context aContext )
	{
		mContext = aContext;
		mPreferences = PreferenceManager.getDefaultSharedPreferences( mContext );
		mDefaultPref = true;
	}

	/**
	 * Constructor using a specific context to initialize
	 * @param aContext context to initialize Preference Manager from
	 * @param aPrefName name of the shared preferences to load
	 */
	public DYPreferencesHelper( Context aContext, String aPrefName )
	{
		mContext = aContext;
		// Mode 0 is Context.MODE_PRIVATE.
		mPreferences = mContext.getSharedPreferences(aPrefName, 0);
		mDefaultPref = false;
	}

	/**
	 * Get an Integer from the preferences
	 * 
	 * @param aPrefId - the ID of the preference to retrieve
	 * @param aDefault - default value to return if no preference was found
	 * @return The needed Integer, aDefault otherwise
	 */
	public int getInt( String aPrefId, int aDefault )
	{
		int aValue = aDefault;
		try
		{
			// A value stored under this key with another type throws ClassCastException, which is
			// swallowed, so aDefault is returned.
			aValue = mPreferences.getInt( aPrefId, aDefault ); 
			DYLogger.v( "getting ", aPrefId, ", value: ", aValue, ", default: ", aDefault );
		}
		catch( Throwable e )
		{
		}
		
		return aValue;
	}
	
	/**
	 * Get a String from the preferences
	 * 
	 * @param aPrefId - the ID of the preference to retrieve
	 * @param aDefault - default value to return if no preference was found
	 * @return The needed String, aDefault otherwise
	 */
	public String getString( String aPrefId, String aDefault )
	{
		String aVal = aDefault;
		try
		{
			aVal = mPreferences.getString( aPrefId, aDefault );
			// Only the key is logged, so values such as the stored secret stay out of the log.
			DYLogger.v("getting ", aPrefId );
		}
		catch( Throwable e )
		{
			DYLogger.sendErrorLogMsg( e, "DYPreferencesHelper getString() failed for key=", aPrefId );
		}

		return aVal;
	}

	/*
	 * Create a JSONObject from a String from the preferences
	 * 
	 * @param aPrefId - the ID of the preference to retrieve
	 * @return The needed JSONObject, null otherwise
	 */
	public JSONObject getJsonObject( String aPrefId )
	{
		DYLogger.v( "getting hashMap: ", aPrefId);
		JSONObject aRes = null;
		// A missing key gives null, and so does stored text that fails to parse below.
		String hashStr = getString( aPrefId,  null );

		if ( hashStr != null )
		{
			try
			{
				aRes = new JSONObject( hashStr );
			}
			catch( JSONException e )
			{
			}
		}
		
		return aRes;
	}

	/**
	 * Deletes the preference with the given key
	 * @param aPrefId the preference ID to delete
	 */
	public void remove( String aPrefId )
	{
		try
		{
			DYLogger.v( "remove ", aPrefId );
			Editor e = mPreferences.edit();
			e.remove(aPrefId);
			// commit writes synchronously and blocks until the change is on disk.
			e.commit();
		}
		catch( Throwable e )
		{
		}
	}

	/**
	 * Deletes the preference with the given keys
	 * @param aPrefIds ArrayList contains item that want to remove
	 */
	public void remove( ArrayList<String> aPrefIds )
	{
		try
		{
			Editor editor = mPreferences.edit();
			// All removals go into one editor, so they are committed together. A null list throws
			// and is logged.
			for ( String prefId: aPrefIds )
			{
				editor.remove( prefId );
				DYLogger.v("remove ", prefId);
			}
			editor.commit();
		}
		catch( Throwable e )
		{
			DYLogger.e(e, "Error removing list of items from shared preferences");
		}
	}

	/**
	 * Saves an int given a preference ID and a value
	 * 
	 * @param aPrefId - ID of the preference to save the value for
	 * @param aValue - the value to save
	 */
	public void saveInt( String aPrefId, int aValue )
	{
		try
		{
			DYLogger.v("saving ", aPrefId, ", value: ", aValue);
			Editor e = mPreferences.edit();
			e.putInt( aPrefId, aValue );
			e.commit();
		}
		catch( Throwable e )
		{
		}
	}

	/**
	 * Saves a String given a preference ID and a value
	 * 
	 * @param aPrefId - ID of the preference to save the value for
	 * @param aValue - the value to save
	 */
	public void saveString( String aPrefId, String aValue )
	{
		try
		{
			DYLogger.v("saving ", aPrefId);
			Editor e = mPreferences.edit();
			e.putString( aPrefId, aValue );
			// putString with a null value removes the key, so setUserId(null) or setSecret(null)
			// deletes the entry.
			e.commit();
		}
		catch( Throwable e )
		{
			
			DYLogger.sendErrorLogMsg( e, "Failed to save value to pref" );		
		}
	}

	/**
	 * Saves JSON object string to preference
	 * @param aPrefId - preference id
	 * @param aObj JSON object of hashMap
	 */
	public void saveJsonObject( String aPrefId, JSONObject aObj )
	{
		DYLogger.v("saving hashMap: ", aPrefId);
		// A null object leaves the stored value untouched, unlike saveString with null.
		if ( aPrefId == null || aObj == null )
			return;

		String hashMapString = aObj.toString();

		saveString(aPrefId, hashMapString);
	}

	/**
	 * Remove all shared preferences, unless the default shared preferences are used
	 */
	public boolean clearAll()
	{
		// For the default preferences nothing is cleared and false is returned; otherwise the
		// commit result is returned.
		if (!mDefaultPref)
		{
			Editor aPrefEditor = mPreferences.edit();
			aPrefEditor.clear();
			return aPrefEditor.commit();
		}

		return false;
	}

    /**
     * Get UserId from shared preferences mPreferences
     * @return UserId or null
     */
    public String getUserId()
    {
        return getString( "DYUserId", null );
    }

    /**
     * Set UserId to shared preferences mPreferences
     * @param aUserId the user id to save
     */
    public void setUserId( String aUserId )
    {
        saveString("DYUserId", aUserId);
    }

    /**
     * Set UserId per section to shared preferences mPreferences
     * @param aSection the section key
     * @param aUserId the user id to save for the section
     */
    public void setUserIDPerSection(String aSection, String aUserId)
    {
        // Read-modify-write of the whole map stored as JSON text. An unparsable stored value is
        // replaced by a new map holding only this entry.
        JSONObject aUserIdPerSecret = getJsonObject("dyUserIdPerSecret");
        if ( aUserIdPerSecret == null )
            aUserIdPerSecret = new JSONObject();

        try
        {
            // A null aUserId removes the section's entry. A null aSection throws, so nothing is
            // saved.
            aUserIdPerSecret.put( aSection, aUserId );
            saveJsonObject( "dyUserIdPerSecret", aUserIdPerSecret );
        }
        catch( Throwable e )
        {
        }
    }

    /**
     * Get UserId from shared preferences mPreferences per section
     * @param aSection the section key
     * @return UserId or null
     */
    public String getUserIdPerSecret( String aSection )
    {
        if ( aSection == null )
            return null;

        String aUserId = null;
        final JSONObject aUserIdPerSecret = getJsonObject("dyUserIdPerSecret");
        if ( aUserIdPerSecret != null )
        {
            // If the map lacks the section, optString returns an empty string. Null is returned
            // only when no map is stored or aSection is null.
            aUserId = aUserIdPerSecret.optString( aSection );
        }

        return aUserId;
    }

	/**
	 * Get Secret from shared preferences mPreferences
	 * @return Secret or null
	 */
	public String getSecret()
    {
        return getString( "DYSecret", null );
    }

	/**
	 * Set Secret to shared preferences mPreferences
	 * @param aSecret the secret to save
	 */
	public void setSecret( String aSecret )
    {
        saveString( "DYSecret", aSecret );
    }
}
