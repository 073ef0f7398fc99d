/*
 * Data holder that Gson fills from one distributor's JSON. The name, address, contact person,
 * numbers and email have setters. The id, country, state, city and sync fields have getters only,
 * so only deserialization sets them.
 */
package com.pelteren.supremefurniture.model;

/**
 * One distributor; field names are the JSON keys. contactNo may hold several numbers split by
 * "/".
 */
public class Distributor {

    private String distributorId;
    private String distributorName;
    private String distributorAddress;
    private String contactPerson;
    /**
     * A single string. Splitting "111/222" on "/" gives two entries, and a value with no "/" gives
     * one. A null value throws if split without a check.
     */
    private String contactNo;
    private String emailId;
    /**
     * Country, state and city have no setters, so a Distributor built in code keeps them null.
     */
    private String country;
    private String state;
    private String city;
    private String status;
    /**
     * Sync values stay exactly as the server sent them. A missing key leaves null, not an empty
     * string.
     */
    private String updated_date;
    private String date_added;
    private String is_updated;
    private String last_modified;

    /**
     * There is no setter, so the id arrives only through JSON. A Distributor made with new has a
     * null id.
     */
    public String getDistributorId() {
        return distributorId;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getDistributorAddress() {
        return distributorAddress;
    }

    public void setDistributorAddress(String distributorAddress) {
        this.distributorAddress = distributorAddress;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getIs_updated() {
        return is_updated;
    }

    public String getLast_modified() {
        return last_modified;
    }
}
