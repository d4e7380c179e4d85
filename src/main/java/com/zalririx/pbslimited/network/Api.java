/*
 * Declares a single form-encoded POST to generateChecksum.php. It sends the eight payment
 * parameters under their uppercase field names and reads the reply as a Checksum.
 */
package com.zalririx.pbslimited.network;

import com.zalririx.pbslimited.models.Checksum;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    /**
     * Interface fields are implicitly public static final, so a client builder reads this as
     * Api.BASE_URL. It must keep its trailing '/'.
     */
    String BASE_URL = "https://payments.example/projects/paytm/";

    @FormUrlEncoded
    @POST("generateChecksum.php")
    Call<Checksum> getChecksum(
            @Field("MID") String mid,
            @Field("ORDER_ID") final String orderId,
            @Field("CUST_ID") final String custId,
            @Field("CHANNEL_ID") final String channelId,
            @Field("TXN_AMOUNT") final String amount,
            @Field("WEBSITE") final String website,
            @Field("CALLBACK_URL") final String callBackUrl,
            @Field("INDUSTRY_TYPE_ID") final String industryTypeId
    );

}
