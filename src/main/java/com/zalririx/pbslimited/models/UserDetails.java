/*
 * Gson model of one member with id, username, name, member count and side, all held as strings and
 * read only through getters.
 */
package com.zalririx.pbslimited.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one member, as the tree and the login reply give it.
 */
public class UserDetails {
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as a string, so counting with it needs parsing first.
     */
    @SerializedName("member_count")
    @Expose
    private String member_count;
    /**
     * AddUserFragment sends "A" or "B" when it registers a member, which is the side a tree node
     * carries here.
     */
    @SerializedName("binary_side")
    @Expose
    private String binary_side;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getMember_count() {
        return member_count;
    }

    public String getBinary_side() {
        return binary_side;
    }
}
