/*
 * Gson model holding three strings, each filled from the JSON key its annotation names.
 */
package com.zalririx.pbslimited.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of Api.getChecksum.
 */
public class Checksum {
    @SerializedName("CHECKSUMHASH")
    @Expose
    private String checksumHash;
    @SerializedName("ORDER_ID")
    @Expose
    private String orderId;
    @SerializedName("payt_STATUS")
    @Expose
    private String paytStatus;
}
