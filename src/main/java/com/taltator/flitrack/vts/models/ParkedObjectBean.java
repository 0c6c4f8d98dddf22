/*
 * Pairs a parked object's numeric ID with its number string, filled by Gson from object_id and
 * object_number. An absent ID stays 0 and an absent number stays null.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParkedObjectBean
{

	@Expose
	@SerializedName(value = "object_id")
	private int objectId;

	@Expose
	@SerializedName(value = "object_number")
	private String objectNumber;

	public ParkedObjectBean()
	{
	}

	public int getObjectId()
	{
		return objectId;
	}

	public String getObjectNumber()
	{
		return objectNumber;
	}

	public void setObjectId(int objectId)
	{
		this.objectId = objectId;
	}

	public void setObjectNumber(String objectNumber)
	{
		this.objectNumber = objectNumber;
	}
}
