/*
 * Declares the backend endpoints as Retrofit calls. Each is a form-encoded POST to a PHP path
 * relative to the client's base URL, sends each argument as the form field named in its @Field,
 * and converts the JSON reply into the model type inside Call. Nothing is sent until the returned
 * Call is executed or enqueued.
 */
package com.zalririx.pbslimited.network;

import com.zalririx.pbslimited.models.BinaryData;
import com.zalririx.pbslimited.models.EpinData;
import com.zalririx.pbslimited.models.PaymentData;
import com.zalririx.pbslimited.models.UserData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIRequests {

    /**
     * Username and password travel in the form body, not in the URL query.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<UserData> processLogin(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("profile.php")
    Call<UserData> getProfile(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("profile_update.php")
    Call<UserData> profileUpdate(@Field("userid") String userid, @Field("father_name") String father_name, @Field("address") String address, @Field("address3") String address3, @Field("city") String city, @Field("state") String state, @Field("pincode") String pincode, @Field("phone") String phone, @Field("bod") String bod);

    @FormUrlEncoded
    @POST("new_signup.php")
    Call<UserData> registerData(@Field("userid") String userid, @Field("pinno") String pinno, @Field("sponser") String sponser, @Field("binary") String binary, @Field("binary_side") String binary_side, @Field("bankname") String bankname, @Field("bankbranch") String bankbranch, @Field("bankacno") String bankacno,
                                @Field("acholder") String acholder, @Field("username") String username, @Field("password") String password, @Field("name") String name, @Field("yy") String yy, @Field("mm") String mm, @Field("dd") String dd, @Field("address1") String address1, @Field("address2") String address2,
                                @Field("address3") String address3, @Field("city") String city, @Field("state") String state, @Field("pincode") String pincode, @Field("mobile") String mobile, @Field("phone") String phone, @Field("gender") String gender, @Field("email") String email, @Field("paymentmode") String paymentmode,
                                @Field("payment_details") String payment_details, @Field("payment_bank") String payment_bank);

    @FormUrlEncoded
    @POST("payment.php")
    Call<PaymentData> getPayment(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("viewtree.php")
    Call<UserData> getTree(@Field("userid") String userid);

    /**
     * The same userid can be queried once per binary_side value, and each reply is parsed as a
     * separate BinaryData.
     */
    @FormUrlEncoded
    @POST("binary.php")
    Call<BinaryData> getBinaryTree(@Field("userid") String userid, @Field("binary_side") String binary_side);

    /**
     * The epin_typ value is passed through as given. The reply is parsed as EpinData, not
     * UserData.
     */
    @FormUrlEncoded
    @POST("epin.php")
    Call<EpinData> processEpin(@Field("userid") String userid, @Field("epin_typ") String epin_typ);

    /**
     * The pin count is sent as text, so callers must convert any number to a String first.
     */
    @FormUrlEncoded
    @POST("generate_pin.php")
    Call<UserData> generatePin(@Field("userid") String userid, @Field("no_of_pin") String no_of_pin);
}
