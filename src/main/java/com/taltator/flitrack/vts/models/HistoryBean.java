/*
 * Holds one history record read from JSON by Gson, which maps snake_case keys such as fail_reason
 * and user_name onto camelCase fields. Every value, the time included, is kept as the raw string
 * sent, with no parsing and no defaults.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

public class HistoryBean
{
	@SerializedName(value = "command")
	private String command;

	@SerializedName(value = "fail_reason")
	private String failReason;

	@SerializedName(value = "remark")
	private String remark;

	@SerializedName(value = "status")
	private String status;

	@SerializedName(value = "time")
	private String time;

	@SerializedName(value = "user_name")
	private String userName;



	public String getCommand()
	{
		return command;
	}

	public String getFailReason()
	{
		return failReason;
	}

	public String getRemark()
	{
		return remark;
	}

	public String getStatus()
	{
		return status;
	}

	public String getTime()
	{
		return time;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setCommand(String command)
	{
		this.command = command;
	}

	public void setFailReason(String failReason)
	{
		this.failReason = failReason;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}
}
