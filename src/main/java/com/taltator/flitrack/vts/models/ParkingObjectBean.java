/*
 * Describes one object as a Gson-parsed record with its location text, coordinates, heading, IMEI,
 * status and type. It also serves as a ClusterItem for the Google Maps clustering utility. Its map
 * position is built on demand from the separate lat and lon fields rather than stored as a LatLng.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class ParkingObjectBean implements ClusterItem
{

	@Expose
	@SerializedName(value = "angle")
	private float angle;

	@Expose
	@SerializedName(value = "imei_no")
	private String imeiNo;

	/**
	 * Coordinates default to 0.0 when absent from the JSON, so such an object is placed at
	 * latitude 0, longitude 0 rather than being skipped.
	 */
	@Expose
	@SerializedName(value = "lat")
	private double lat;

	@Expose
	@SerializedName(value = "location")
	private String location;

	@Expose
	@SerializedName(value = "lon")
	private double lon;

	@Expose
	@SerializedName(value = "object_id")
	private int objectId;

	@Expose
	@SerializedName(value = "object_number")
	private String objectNumber;

	@Expose
	@SerializedName(value = "object_status")
	private String objectStatus;

	@Expose
	@SerializedName(value = "object_type")
	private String objectType;

	public float getAngle()
	{
		return angle;
	}

	public String getImeiNo()
	{
		return imeiNo;
	}

	public double getLat()
	{
		return lat;
	}

	public String getLocation()
	{
		return location;
	}

	public double getLon()
	{
		return lon;
	}

	public int getObjectId()
	{
		return objectId;
	}

	public String getObjectNumber()
	{
		return objectNumber;
	}

	public String getObjectStatus()
	{
		return objectStatus;
	}

	public String getObjectType()
	{
		return objectType;
	}

	@Override
	public LatLng getPosition()
	{
		// A new LatLng is built on each call, so setLat and setLon take effect at the next read.
		// The LatLng constructor clamps latitude to -90..90 and wraps longitude, so a lon of 190
		// yields -170.
		return new LatLng(lat, lon);
	}

	@Override
	public String getSnippet()
	{
		// Returns null here, where LiveTrackingModel returns an empty string.
		return null;
	}

	@Override
	public String getTitle()
	{
		return null;
	}

	public void setAngle(float angle)
	{
		this.angle = angle;
	}

	public void setImeiNo(String imeiNo)
	{
		this.imeiNo = imeiNo;
	}

	public void setLat(double lat)
	{
		this.lat = lat;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public void setLon(double lon)
	{
		this.lon = lon;
	}

	public void setObjectId(int objectId)
	{
		this.objectId = objectId;
	}

	public void setObjectNumber(String objectNumber)
	{
		this.objectNumber = objectNumber;
	}

	public void setObjectStatus(String objectStatus)
	{
		this.objectStatus = objectStatus;
	}

	public void setObjectType(String objectType)
	{
		this.objectType = objectType;
	}
}
