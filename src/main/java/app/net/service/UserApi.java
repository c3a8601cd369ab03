/*
 * Declares the Retrofit endpoints for login, device registration, child sign-in and sign-out, and
 * user logging, returning plain Call objects rather than Observables. A Call sends nothing until
 * the caller runs execute or enqueue, and each Call can run only once, so a retry needs clone().
 * Two paths here, staff/getall and users/update, are also declared in CentreApi with Observable
 * return types.
 */
package app.net.service;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.StatEntity;
import au.com.dortelio.entity.UserEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.google.gson.JsonObject;

import java.util.List;

public interface UserApi {

    /**
     * The three login posts answer with a UserEntity, while the other writes here answer with a
     * BaseEntity.
     */
    @POST("users/login")
    Call<UserEntity> loginWithEmail(
            @Body JsonObject body
    );

    @POST("users/registerdevice")
    Call<BaseEntity> registerDevice(
            @Body JsonObject body
    );

    @POST("staff/login/pin")
    Call<UserEntity> loginWithPin(
            @Body JsonObject body
    );

    @POST("parents/getchildbypin")
    Call<UserEntity> getChildByPin(
            @Body JsonObject body
    );

    @POST("parents/child/signin")
    Call<BaseEntity> signInChild(
            @Body JsonObject body
    );

    @POST("parents/child/signout")
    Call<BaseEntity> signOutChild(
            @Body JsonObject body
    );

    @POST("users/freemium/login")
    Call<UserEntity> loginFreemium(
            @Body JsonObject body
    );

    @GET("staff/getall/{centreId}/{uid}/{tkn}")
    Call<List<UserEntity>> getAllStaff(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("users/logdevice")
    Call<BaseEntity> logDevice(
            @Body JsonObject body
    );

    @POST("users/update")
    Call<BaseEntity> updateUser(
            @Body JsonObject body
    );

    /**
     * The only endpoint here that yields a StatEntity; centre id, user id and token go in the path
     * as in CentreApi.
     */
    @GET("staff/stats/{centreId}/{uid}/{tkn}")
    Call<StatEntity> getStaffStats(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("users/log")
    Call<BaseEntity> logUser(
            @Body JsonObject body
    );

    @POST("users/requestaccessv2")
    Call<BaseEntity> requestAccess(
            @Body JsonObject body
    );

}
