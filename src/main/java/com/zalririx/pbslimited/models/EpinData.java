/*
 * Gson model of a reply with a status string, a message and a list of EpinDetails entries.
 */
package com.zalririx.pbslimited.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of epin.php.
 */
public class EpinData {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<EpinDetails> data;
}
