/*
 * Loads the "Utils" native library and passes a license string to native validation, which returns
 * JSON with credentials and a status number. parseLicense copies these into the public fields and
 * returns the status. An empty license or a null native result leaves status unchanged, starting
 * at Unknown.
 */
package com.talbemex.dms.internal;

import org.json.JSONException;
import org.json.JSONObject;

public class License {

	public enum LicenseStatus {
		Valid,
		Expired,
		Invalid,
		Unknown
	}
	
	public LicenseStatus status = LicenseStatus.Unknown;
	
	public String user;
    public String password;
    public String server;
    
	// Load native stacks
	static {
		System.loadLibrary("Utils");
	}
	
	public LicenseStatus parseLicense(String license) {
		String jarr = null;
		if(!license.isEmpty()) {
			jarr = validateLicense(license);
		}
		if(jarr != null) {
			try {
				JSONObject details = new JSONObject(jarr);
				user = details.getString("user");
				password = details.getString("pass");
				server = details.getString("server");
				// The native "result" integer is used as an enum ordinal: 0 Valid, 1 Expired, 2
				// Invalid, 3 Unknown.
				status = LicenseStatus.values()[details.getInt("result")];
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return status;
	}
	
	
	// Native function prototypes
	private native String validateLicense(String license);
	
}
