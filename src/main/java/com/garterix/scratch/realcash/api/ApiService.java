/*
 * Retrofit interface for the PHP endpoints under the base URL. The POST calls send form-encoded
 * string fields, the two GETs send none, and Gson parses the replies into UserResponse, Offers or
 * LeaderBoardResponse.
 */
package com.garterix.scratch.realcash.api;

import com.garterix.scratch.realcash.model.LeaderBoardResponse;
import com.garterix.scratch.realcash.model.UserResponse;
import com.garterix.scratch.realcash.models.Offers;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Every value is sent as a form string, counts and coins included.
     */
    @FormUrlEncoded
    @POST("social_login.php")
    Call<UserResponse> socialLogin(@Field("name") String name, @Field("email") String email, @Field("profile_image") String profileImage,
                                   @Field("login_type") String loginType, @Field("device_id") String deviceId, @Field("theme") String theme);

    @FormUrlEncoded
    @POST("user_details.php")
    Call<UserResponse> getUserDetails(@Field("user_id") String userId);

    /**
     * updateSpin and addCoins send the same five fields to different endpoints;
     * GiftCardActivity_sb calls addCoins with spin "0", type "1" and its own limit key.
     */
    @FormUrlEncoded
    @POST("update_spin.php")
    Call<UserResponse> updateSpin(@Field("user_id") String userId, @Field("spin") String spin, @Field("coin") String coin,
                                  @Field("type") String type, @Field("limit_key") String limitKey);

    @FormUrlEncoded
    @POST("add_coins.php")
    Call<UserResponse> addCoins(@Field("user_id") String userId, @Field("spin") String spin, @Field("coin") String coin,
                                @Field("type") String type, @Field("limit_key") String limitKey);

    @GET("offers.php")
    Call<Offers> getOffers();

    @FormUrlEncoded
    @POST("buy_offer.php")
    Call<UserResponse> buyOffer(@Field("user_id") String userId, @Field("limit_key") String limitKey, @Field("coins") String coins,
                                @Field("count") String count);

    @GET("leaderboard.php")
    Call<LeaderBoardResponse> getLeaderBoard();
}
