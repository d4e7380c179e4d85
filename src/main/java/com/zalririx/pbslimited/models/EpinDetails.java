/*
 * Gson maps one e-pin record from JSON onto these private fields, each bound to its JSON key by
 * @SerializedName, and the getters and setters read and replace them. @Expose matters only to a
 * Gson built to skip unannotated fields.
 */
package com.zalririx.pbslimited.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EpinDetails {
    /**
     * Every field is a String, so ids, times and transaction values stay as the text the server
     * sent. A key missing from the JSON leaves its field null.
     */
    @SerializedName("pinid")
    @Expose
    private String pinid;
    @SerializedName("pinno")
    @Expose
    private String pinno;
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("pinkitid")
    @Expose
    private String pinkitid;
    @SerializedName("pintime")
    @Expose
    private String pintime;
    @SerializedName("pintransaction")
    @Expose
    private String pintransaction;

    public String getPinid() {
        return pinid;
    }

    public void setPinid(String pinid) {
        this.pinid = pinid;
    }

    public String getPinno() {
        return pinno;
    }

    public void setPinno(String pinno) {
        this.pinno = pinno;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPinkitid() {
        return pinkitid;
    }

    public void setPinkitid(String pinkitid) {
        this.pinkitid = pinkitid;
    }

    public String getPintime() {
        return pintime;
    }

    public void setPintime(String pintime) {
        this.pintime = pintime;
    }

    public String getPintransaction() {
        return pintransaction;
    }

    public void setPintransaction(String pintransaction) {
        this.pintransaction = pintransaction;
    }
}
