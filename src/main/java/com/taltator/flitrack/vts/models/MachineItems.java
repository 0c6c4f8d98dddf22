/*
 * Holds one vehicle's machine-hour record read from JSON by Gson: a millisecond timestamp, the
 * vehicle ID and number, and the machine, working, idle and inactive hour values kept as the
 * strings sent. Implementing Serializable lets the object pass through Java serialization, for
 * example as an Android Bundle or Intent extra.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or changing
 * fields changes that ID and prevents reading instances serialized before the change.
 */
public class MachineItems implements Serializable
{
	/**
	 * A missing date_millies key leaves 0, which as milliseconds is the Unix epoch rather than a
	 * marker for no date.
	 */
	@SerializedName(value = "date_millies")
	private long dateMillies;

	@SerializedName(value = "idle_hour")
	private String idleHour;

	@SerializedName(value = "inactive_hour")
	private String inactiveHour;

	@SerializedName(value = "machine_hour")
	private String machineHour;

	@SerializedName(value = "vehicle_id")
	private int vehicleId;

	@SerializedName(value = "vehicle_no")
	private String vehicleNo;

	@SerializedName(value = "working_hour")
	private String workingHour;

	public long getDateMillies()
	{
		return dateMillies;
	}

	public String getIdleHour()
	{
		return idleHour;
	}

	public String getInactiveHour()
	{
		return inactiveHour;
	}

	public String getMachineHour()
	{
		return machineHour;
	}

	public int getVehicleId()
	{
		return vehicleId;
	}

	public String getVehicleNo()
	{
		return vehicleNo;
	}

	public String getWorkingHour()
	{
		return workingHour;
	}

	public void setDateMillies(long dateMillies)
	{
		this.dateMillies = dateMillies;
	}

	public void setIdleHour(String idleHour)
	{
		this.idleHour = idleHour;
	}

	public void setInactiveHour(String inactiveHour)
	{
		this.inactiveHour = inactiveHour;
	}

	public void setMachineHour(String machineHour)
	{
		this.machineHour = machineHour;
	}

	public void setVehicleId(int vehicleId)
	{
		this.vehicleId = vehicleId;
	}

	public void setVehicleNo(String vehicleNo)
	{
		this.vehicleNo = vehicleNo;
	}

	public void setWorkingHour(String workingHour)
	{
		this.workingHour = workingHour;
	}
}
