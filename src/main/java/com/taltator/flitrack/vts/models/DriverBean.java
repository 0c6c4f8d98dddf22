/*
 * Gson model of a driver record: personal details, contact number, licence number and expiry, the
 * date driving experience starts, an image field, and the vehicle linked to the driver. All
 * thirteen fields are Strings taken as they are from snake_case keys, so dates stay in whatever
 * text format the response uses. Any key missing from the JSON leaves its field null.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

public class DriverBean {
    @SerializedName("address")
    private String address;

    @SerializedName("contact_no1")
    private String contactNo1;

    @SerializedName("date_of_birth")
    private String dateOfBirth;

    /**
     * date_of_birth, date_of_joining, driving_experience_since and licence_expire_date are plain
     * text. Comparing or reformatting them needs parsing with a pattern this class does not
     * record.
     */
    @SerializedName("date_of_joining")
    private String dateOfJoining;

    @SerializedName("driving_experience_since")
    private String drivingExperienceSince;

    @SerializedName("employee")
    private String employee;

    @SerializedName("employee_id")
    private String employeeId;

    @SerializedName("gender")
    private String gender;

    @SerializedName("image_of_employee")
    private String imageOfEmployee;

    @SerializedName("licence_expire_date")
    private String licenceExpireDate;

    @SerializedName("licence_no")
    private String licenceNo;

    /**
     * The vehicle is kept both as an id and as a number, like the VEHICLE_ID and VEHICLE_NO pair
     * in DigitalPortSummaryItem, but under lower-case keys.
     */
    @SerializedName("vehicle_id")
    private String vehicleId;

    @SerializedName("vehicle_no")
    private String vehicleNo;

    public String getAddress() {
        return address;
    }

    public String getContactNo1() {
        return contactNo1;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public String getDrivingExperienceSince() {
        return drivingExperienceSince;
    }

    public String getEmployee() {
        return employee;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getGender() {
        return gender;
    }

    public String getImageOfEmployee() {
        return imageOfEmployee;
    }

    public String getLicenceExpireDate() {
        return licenceExpireDate;
    }

    public String getLicenceNo() {
        return licenceNo;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactNo1(String contactNo1) {
        this.contactNo1 = contactNo1;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfJoining(String dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
    }

    public void setDrivingExperienceSince(String drivingExperienceSince) {
        this.drivingExperienceSince = drivingExperienceSince;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImageOfEmployee(String imageOfEmployee) {
        this.imageOfEmployee = imageOfEmployee;
    }

    public void setLicenceExpireDate(String licenceExpireDate) {
        this.licenceExpireDate = licenceExpireDate;
    }

    public void setLicenceNo(String licenceNo) {
        this.licenceNo = licenceNo;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
