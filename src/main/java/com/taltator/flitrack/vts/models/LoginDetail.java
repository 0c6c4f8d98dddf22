/*
 * Maps the login response onto fields through Gson, with the USERRIGHTS key parsed into a nested
 * LoginDetailUserRights object. Some getters substitute a default when the response left a value
 * out: the privacy URL, the screen list, the server time, the time format and the time zone. The
 * other getters return the raw value, so callers still see null for absent strings and false for
 * absent booleans.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltator.flitrack.vts.extra.AppConstants;

import java.util.ArrayList;

public class LoginDetail
{
	@Expose
	@SerializedName(value = "USERGROUPID")
	private String userGroupId;

	@Expose
	@SerializedName(value = "USERNAME")
	private String userName;

	@Expose
	@SerializedName(value = "USERID")
	private String userId;

	@Expose
	@SerializedName(value = "USERTYPE")
	private String userType;

	@Expose
	@SerializedName(value = "RESELLERID")
	private String reSellerId;

	@Expose
	@SerializedName(value = "ACTIVATED")
	private boolean isActivated;

	@Expose
	@SerializedName(value = "PRIVACYPOLICYURL")
	private String privacyPolicyUrl;

	@Expose
	@SerializedName(value = "ISPRIVACYPOLICYURL")
	private String isPrivacyPolicyUrl;

	@Expose
	@SerializedName(value = "PORTINFO")
	private String portInfo;

	@Expose
	@SerializedName(value = "USERRIGHTS")
	private LoginDetailUserRights userRights;

	@Expose
	@SerializedName(value = "STARTUPSCREEN")
	private String startupScreen;

	@Expose
	@SerializedName(value = "restrict_change_password")
	private boolean restrictChangePassword;

	@Expose
	@SerializedName(value = "geofence_tooltip")
	private boolean isGeofence;

	@Expose
	@SerializedName(value = "SCREENINFO")
	private ArrayList<String> screenInfo;

	@Expose
	@SerializedName(value = "TIME_ZONE")
	private String timeZone;

	@Expose
	@SerializedName(value = "TIMEFORMAT")
	private String timeFormate;

	@Expose
	@SerializedName(value = "SERVER_TIME")
	private long serverTime;

	@Expose
	@SerializedName(value = "is_smooth")
	private boolean isSmooth;

	public String getIsPrivacyPolicyUrl()
	{
		return isPrivacyPolicyUrl;
	}

	public String getPortInfo()
	{
		return portInfo;
	}

	public String getPrivacyPolicyUrl()
	{
		// A null URL, whether absent from the response or set to null, falls back to
		// AppConstants.PRIVACY_POLICY_URL. An empty string is returned unchanged.
		return privacyPolicyUrl == null ? AppConstants.PRIVACY_POLICY_URL : privacyPolicyUrl;
	}

	public String getReSellerId()
	{
		return reSellerId;
	}

	public ArrayList<String> getScreenInfo()
	{
		// A null list yields a new empty ArrayList that is not stored in the field. Items added to
		// the returned list on that path are lost by the next call.
		return screenInfo == null ? new ArrayList<>() : screenInfo;
	}

	public long getServerTime()
	{
		// Gson leaves a missing SERVER_TIME at the primitive default 0, which this getter treats
		// as absent and replaces with the device clock. A stored value of 0 can therefore never be
		// read back.
		return serverTime == 0 ? System.currentTimeMillis() : serverTime;
	}

	public String getStartupScreen()
	{
		return startupScreen;
	}

	public String getTimeFormate()
	{
		// Null becomes the string "12"; no other value is checked.
		return timeFormate == null ? "12" : timeFormate;
	}

	public String getTimeZone()
	{
		// Null falls back to the zone ID Asia/Kolkata. Any other string is returned unchecked,
		// even one that is not a valid zone ID.
		return timeZone == null ? "Asia/Kolkata" : timeZone;
	}

	public String getUserGroupId()
	{
		return userGroupId;
	}

	public String getUserId()
	{
		return userId;
	}

	public String getUserName()
	{
		return userName;
	}

	public LoginDetailUserRights getUserRights()
	{
		return userRights;
	}

	public String getUserType()
	{
		return userType;
	}

	public boolean isAcceptTerms()
	{
		// Reads the same ACTIVATED flag as isActivated, so the two always agree and setActivated
		// changes both.
		return isActivated;
	}

	public boolean isActivated()
	{
		return isActivated;
	}

	public boolean isGeofence()
	{
		return isGeofence;
	}

	public boolean isRestrictChangePassword()
	{
		return restrictChangePassword;
	}

	public boolean isSmooth()
	{
		return isSmooth;
	}

	public void setActivated(boolean activated)
	{
		isActivated = activated;
	}

	public void setGeofence(boolean geofence)
	{
		isGeofence = geofence;
	}

	public void setIsPrivacyPolicyUrl(String isPrivacyPolicyUrl)
	{
		this.isPrivacyPolicyUrl = isPrivacyPolicyUrl;
	}

	public void setPortInfo(String portInfo)
	{
		this.portInfo = portInfo;
	}

	public void setPrivacyPolicyUrl(String privacyPolicyUrl)
	{
		this.privacyPolicyUrl = privacyPolicyUrl;
	}

	public void setReSellerId(String reSellerId)
	{
		this.reSellerId = reSellerId;
	}

	public void setScreenInfo(ArrayList<String> screenInfo)
	{
		this.screenInfo = screenInfo;
	}

	public void setServerTime(long serverTime)
	{
		this.serverTime = serverTime;
	}

	public void setRestrictChangePassword(boolean restrictChangePassword)
	{
		this.restrictChangePassword = restrictChangePassword;
	}

	public void setSmooth(boolean smooth)
	{
		isSmooth = smooth;
	}

	public void setStartupScreen(String startupScreen)
	{
		this.startupScreen = startupScreen;
	}

	public void setTimeFormate(String timeFormate)
	{
		this.timeFormate = timeFormate;
	}

	public void setTimeZone(String timeZone)
	{
		this.timeZone = timeZone;
	}

	public void setUserGroupId(String userGroupId)
	{
		this.userGroupId = userGroupId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public void setUserRights(LoginDetailUserRights userRights)
	{
		this.userRights = userRights;
	}

	public void setUserType(String userType)
	{
		this.userType = userType;
	}
}
