/*
 * Carries one vehicle's ID, number, status, type and map position for the Google Maps clustering
 * utility, which reads the location through getPosition. Unlike the Gson models alongside it, it
 * is filled by its constructors and setters. The two constructors differ only in setting the
 * heading angle, so the five-argument form leaves it at 0. Neither constructor sets speed, which
 * stays null until setSpeed is called.
 */
package com.taltator.flitrack.vts.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * Model class for showing vehicle
 */
public class LiveTrackingModel implements ClusterItem
{
	private int vehicleId;
	private String vehicleNo;
	private String vehicleStatus;
	private String vehicleType;
	private String speed;

	/**
	 * getPosition returns this reference as is, so the item is placed wherever this LatLng points.
	 * setPosition replaces the reference and does not copy coordinates.
	 */
	private LatLng position;
	private float angle;

	public LiveTrackingModel(int vehicleId, String vehicleNo, String vehicleStatus, String vehicleType, LatLng position)
	{
		this.vehicleId = vehicleId;
		this.vehicleNo = vehicleNo;
		this.vehicleStatus = vehicleStatus;
		this.vehicleType = vehicleType;
		this.position = position;
	}

	public LiveTrackingModel(int vehicleId, String vehicleNo, String vehicleStatus, String vehicleType, LatLng position, float angle)
	{
		this.vehicleId = vehicleId;
		this.vehicleNo = vehicleNo;
		this.vehicleStatus = vehicleStatus;
		this.vehicleType = vehicleType;
		this.position = position;
		this.angle = angle;
	}

	public float getAngle()
	{
		return angle;
	}

	@Override
	public LatLng getPosition()
	{
		return position;
	}

	/**
	 * Title and snippet are empty strings here, while ParkingObjectBean returns null for the same
	 * ClusterItem methods. Code that displays either kind must therefore handle both.
	 */
	@Override
	public String getSnippet()
	{
		return "";
	}

	public String getSpeed()
	{
		return speed;
	}

	@Override
	public String getTitle()
	{
		return "";
	}

	public int getVehicleId()
	{
		return vehicleId;
	}

	public String getVehicleNo()
	{
		return vehicleNo;
	}

	public String getVehicleStatus()
	{
		return vehicleStatus;
	}

	public String getVehicleType()
	{
		return vehicleType;
	}

	public void setAngle(float angle)
	{
		this.angle = angle;
	}

	public void setPosition(LatLng position)
	{
		this.position = position;
	}

	public void setSpeed(String speed)
	{
		this.speed = speed;
	}

	public void setVehicleId(int vehicleId)
	{
		this.vehicleId = vehicleId;
	}

	public void setVehicleNo(String vehicleNo)
	{
		this.vehicleNo = vehicleNo;
	}

	public void setVehicleStatus(String vehicleStatus)
	{
		this.vehicleStatus = vehicleStatus;
	}

	public void setVehicleType(String vehicleType)
	{
		this.vehicleType = vehicleType;
	}
}
