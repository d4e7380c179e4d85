/*
 * Gson model of one row with a transaction, a date and an amount, all kept as strings so
 * Rewardadapter can set them on its text views as they are.
 */
package com.zalririx.pbslimited.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one payment or reward row.
 */
public class PaymentDetails {
    @SerializedName("transaction")
    @Expose
    private String transaction;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * A string, not a number, so no parsing or rounding happens before it is shown.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
