package com.zalririx.pbslimited.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of login.php, profile.php, profile_update.php, new_signup.php, viewtree.php and
 * generate_pin.php: the member as data and, from viewtree.php, its direct children as tree.
 */
public class UserData {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private UserDetails data;
    @SerializedName("tree")
    @Expose
    private List<UserDetails> tree;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserDetails getData() {
        return data;
    }

    public List<UserDetails> getTree() {
        return tree;
    }
}
