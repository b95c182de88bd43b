/*
 * Builds a JSON object of user profile fields through setters, so the data can be handed to the
 * SDK as one object.
 */
package com.weldevex.userdata.external;

import org.json.JSONException;
import org.json.JSONObject;

public class DYUserData {
	
	private JSONObject userData;
	
	public DYUserData() {
		userData = new JSONObject();
		}
	
	/**
	 * Keeps the passed object itself, so later setter calls also change the caller's JSONObject.
	 */
	public DYUserData(JSONObject jsonObject) {
		userData = jsonObject;
	}
	
	public JSONObject getUserData() {
		return userData;
	}
	
	public void setAge(String age) {
		try {
			// Every setter swallows a JSONException from put, so a failed put leaves the object
			// unchanged without any notice.
			userData.put("age", age);
		} catch (JSONException e) {
		}
	}
	
	public void setEmail(String email) {
		try {
			userData.put("email", email);
		} catch (JSONException e) {
		}
	}
	
	public void setExternalUserID(String externalUserID) {
		try {
			userData.put("externalUserID", externalUserID);
		} catch (JSONException e) {
		}
	}
	
	public void setFirstName(String firstName) {
		try {
			userData.put("firstName", firstName);
		} catch (JSONException e) {
		}
	}
	
	public void setGender(String gender) {
		try {
			// This key is capitalised, unlike the keys of the other fields.
			userData.put("Gender", gender);
		} catch (JSONException e) {
		}
	}
	
	public void setLastName(String lastName) {
		try {
			userData.put("lastName", lastName);
		} catch (JSONException e) {
		}
	}
	@Override
	public String toString() {
		return "DYUserData [userData=" + userData + "]";
	}

}
