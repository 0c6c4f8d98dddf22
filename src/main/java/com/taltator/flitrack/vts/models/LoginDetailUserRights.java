/*
 * Holds the user-rights block nested in the login response, deserialized by Gson mostly into
 * strings, plus booleans, an int level and two string lists. Rights and project IDs arrive as
 * opaque values that this class neither parses nor validates, and the project IDs appear twice,
 * once as lists and once as strings. Only three getters substitute defaults: the date format, the
 * time format and the user level. The rest return whatever Gson stored, which is null or false
 * when a key is absent.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginDetailUserRights
{

	@Expose
	@SerializedName(value = "sCompanyRigts")
	private String sCompanyRigts;

	@Expose
	@SerializedName(value = "sResellerRights")
	private String sResellerRights;

	/**
	 * Gson leaves this at 0 when the key is missing, and the getter never returns that 0 as it
	 * stands.
	 */
	@Expose
	@SerializedName(value = "sUserLevelRights")
	private int sUserLevelRights;

	@Expose
	@SerializedName(value = "sTransporterRights")
	private String sTransporterRights;

	@Expose
	@SerializedName(value = "sVehicleTypeRights")
	private String sVehicleTypeRights;

	@Expose
	@SerializedName(value = "sVehiclerights")
	private String sVehiclerights;

	@Expose
	@SerializedName(value = "sLocationRights")
	private String sLocationRights;

	@Expose
	@SerializedName(value = "sAlertRights")
	private String sAlertRights;

	@Expose
	@SerializedName(value = "sAdminRights")
	private String sAdminRights;

	@Expose
	@SerializedName(value = "sUserName")
	private String sUserName;

	@Expose
	@SerializedName(value = "sUserId")
	private String sUserId;

	@Expose
	@SerializedName(value = "sEmailId")
	private String sEmailId;

	@Expose
	@SerializedName(value = "sPhoneNo")
	private String sPhoneNo;

	/**
	 * The boolean flags default to false when their keys are absent, so a missing bIsValidUser
	 * reads the same as an explicit false.
	 */
	@Expose
	@SerializedName(value = "bIsValidUser")
	private boolean bIsValidUser;

	@Expose
	@SerializedName(value = "bIsValidAdminUser")
	private boolean bIsValidAdminUser;

	/**
	 * The list fields have no default and stay null when absent, so callers must check them before
	 * iterating. The string fields sNonSmartProjectIds and sSmartProjectIds are separate values
	 * and are not derived from these lists.
	 */
	@Expose
	@SerializedName(value = "alSmartProjectIds")
	private List<String> alSmartProjectIds;

	@Expose
	@SerializedName(value = "alNONSmartProjectIds")
	private List<String> alNONSmartProjectIds;

	@Expose
	@SerializedName(value = "sColummn")
	private String sColummn;

	@Expose
	@SerializedName(value = "sUserDateFormate")
	private String sUserDateFormate;

	@Expose
	@SerializedName(value = "sUserTimeFormate")
	private String sUserTimeFormate;

	@Expose
	@SerializedName(value = "sUserTimeZone")
	private String sUserTimeZone;

	@Expose
	@SerializedName(value = "sNonSmartProjectIds")
	private String sNonSmartProjectIds;

	@Expose
	@SerializedName(value = "sSmartProjectIds")
	private String sSmartProjectIds;

	@Expose
	@SerializedName(value = "bIsSmartProject")
	private boolean bIsSmartProject;

	@Expose
	@SerializedName(value = "bIsUserActionStoreAllow")
	private boolean bIsUserActionStoreAllow;


	/**
	 * Returns the stored list itself, so changes made through it alter this object.
	 */
	public List<String> getAlNONSmartProjectIds()
	{
		return alNONSmartProjectIds;
	}

	public List<String> getAlSmartProjectIds()
	{
		return alSmartProjectIds;
	}

	public String getsAdminRights()
	{
		return sAdminRights;
	}

	public String getsAlertRights()
	{
		return sAlertRights;
	}

	public String getsColummn()
	{
		return sColummn;
	}

	public String getsCompanyRigts()
	{
		return sCompanyRigts;
	}

	public String getsEmailId()
	{
		return sEmailId;
	}

	public String getsLocationRights()
	{
		return sLocationRights;
	}

	public String getsNonSmartProjectIds()
	{
		return sNonSmartProjectIds;
	}

	public String getsPhoneNo()
	{
		return sPhoneNo;
	}

	public String getsResellerRights()
	{
		return sResellerRights;
	}

	public String getsSmartProjectIds()
	{
		return sSmartProjectIds;
	}

	public String getsTransporterRights()
	{
		return sTransporterRights;
	}

	public String getsUserDateFormate()
	{
		// Null falls back to dd-MM-yyyy, which a SimpleDateFormat reads as two-digit day and
		// month, then a four-digit year, joined by hyphens. A non-null value, even an empty one,
		// is returned unchanged.
		return sUserDateFormate == null ? "dd-MM-yyyy" : sUserDateFormate;
	}

	public String getsUserId()
	{
		return sUserId;
	}

	public int getsUserLevelRights()
	{
		// Zero becomes 5, whether it came from a missing key, an explicit 0 or
		// setsUserLevelRights(0), so callers never see a level of 0. Negative and all other values
		// pass through.
		return sUserLevelRights == 0 ? 5 : sUserLevelRights;
	}

	public String getsUserName()
	{
		return sUserName;
	}

	public String getsUserTimeFormate()
	{
		// Null falls back to hh:mm. In that SimpleDateFormat pattern, hh is the 1-12 clock hour
		// with no AM/PM marker, so 14:05 formats as 02:05.
		return sUserTimeFormate == null ? "hh:mm" : sUserTimeFormate;
	}

	public String getsUserTimeZone()
	{
		// There is no fallback here, unlike LoginDetail.getTimeZone, so an absent sUserTimeZone
		// returns null.
		return sUserTimeZone;
	}

	public String getsVehicleTypeRights()
	{
		return sVehicleTypeRights;
	}

	public String getsVehiclerights()
	{
		return sVehiclerights;
	}

	public boolean isbIsSmartProject()
	{
		return bIsSmartProject;
	}

	public boolean isbIsUserActionStoreAllow()
	{
		return bIsUserActionStoreAllow;
	}

	public boolean isbIsValidAdminUser()
	{
		return bIsValidAdminUser;
	}

	public boolean isbIsValidUser()
	{
		return bIsValidUser;
	}

	public void setAlNONSmartProjectIds(List<String> alNONSmartProjectIds)
	{
		this.alNONSmartProjectIds = alNONSmartProjectIds;
	}

	public void setAlSmartProjectIds(List<String> alSmartProjectIds)
	{
		this.alSmartProjectIds = alSmartProjectIds;
	}

	public void setbIsSmartProject(boolean bIsSmartProject)
	{
		this.bIsSmartProject = bIsSmartProject;
	}

	public void setbIsUserActionStoreAllow(boolean bIsUserActionStoreAllow)
	{
		this.bIsUserActionStoreAllow = bIsUserActionStoreAllow;
	}

	public void setbIsValidAdminUser(boolean bIsValidAdminUser)
	{
		this.bIsValidAdminUser = bIsValidAdminUser;
	}

	public void setbIsValidUser(boolean bIsValidUser)
	{
		this.bIsValidUser = bIsValidUser;
	}

	public void setsAdminRights(String sAdminRights)
	{
		this.sAdminRights = sAdminRights;
	}

	public void setsAlertRights(String sAlertRights)
	{
		this.sAlertRights = sAlertRights;
	}

	public void setsColummn(String sColummn)
	{
		this.sColummn = sColummn;
	}

	public void setsCompanyRigts(String sCompanyRigts)
	{
		this.sCompanyRigts = sCompanyRigts;
	}

	public void setsEmailId(String sEmailId)
	{
		this.sEmailId = sEmailId;
	}

	public void setsLocationRights(String sLocationRights)
	{
		this.sLocationRights = sLocationRights;
	}

	public void setsNonSmartProjectIds(String sNonSmartProjectIds)
	{
		this.sNonSmartProjectIds = sNonSmartProjectIds;
	}

	public void setsPhoneNo(String sPhoneNo)
	{
		this.sPhoneNo = sPhoneNo;
	}

	public void setsResellerRights(String sResellerRights)
	{
		this.sResellerRights = sResellerRights;
	}

	public void setsSmartProjectIds(String sSmartProjectIds)
	{
		this.sSmartProjectIds = sSmartProjectIds;
	}

	public void setsTransporterRights(String sTransporterRights)
	{
		this.sTransporterRights = sTransporterRights;
	}

	public void setsUserDateFormate(String sUserDateFormate)
	{
		this.sUserDateFormate = sUserDateFormate;
	}

	public void setsUserId(String sUserId)
	{
		this.sUserId = sUserId;
	}

	public void setsUserLevelRights(int sUserLevelRights)
	{
		this.sUserLevelRights = sUserLevelRights;
	}

	public void setsUserName(String sUserName)
	{
		this.sUserName = sUserName;
	}

	public void setsUserTimeFormate(String sUserTimeFormate)
	{
		this.sUserTimeFormate = sUserTimeFormate;
	}

	public void setsUserTimeZone(String sUserTimeZone)
	{
		this.sUserTimeZone = sUserTimeZone;
	}

	public void setsVehicleTypeRights(String sVehicleTypeRights)
	{
		this.sVehicleTypeRights = sVehicleTypeRights;
	}

	public void setsVehiclerights(String sVehiclerights)
	{
		this.sVehiclerights = sVehiclerights;
	}
}
