/*
 * Reads the login request from the intent the login flow started, pairs it with a fixed token and
 * returns the result intent that flow expects back.
 */
package com.facebook.login;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import java.util.Collections;
import java.util.Date;

/** Builds the answer the Facebook app gives a login request (LoginClient is package-private). */
public final class FacebookResults {

    private FacebookResults() {
    }

    public static Intent tokenResult(Intent started) {
        // The request travels as a parcelable inside this bundle extra, so an intent without it
        // makes the lookup fail.
        Bundle bundle = started.getBundleExtra("com.facebook.LoginFragment:Request");
        LoginClient.Request request = bundle.getParcelable("request");
        // The token carries the app's own application id and the email permission, and it expires
        // 3600000 ms, one hour, after it is built.
        AccessToken token = new AccessToken("token", FacebookSdk.getApplicationId(), "42", Collections.singleton("email"), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600000L), new Date(), null);
        return new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token));
    }
}
