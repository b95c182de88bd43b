package com.weldevex.dyutils.permission;

import android.content.pm.PackageManager;

import com.weldevex.engine.DYEngine;

public class DYPermissionHelper 
{

	/**
	 * Check if permission exist
	 * 
	 * @param aPermissionName name of the permission to check
	 * @return true existed, otherwise false 
	 */
	public static boolean permissionExist( String aPermissionName )
	{
		// True if the permission is granted to this app or, during an IPC call, to the caller.
		return ( DYEngine.getContext().checkCallingOrSelfPermission( aPermissionName ) == PackageManager.PERMISSION_GRANTED );
	}
}
