/*
 * Loads the offer list from the server into a RecyclerView and, when an offer is tapped, asks the
 * server to buy it for the current user. Both requests use the inherited apiService, which
 * onCreate rebuilds after copying the stored "baseurl" into AppConstants.baseUrl. A successful
 * purchase replaces the shared AppConstants.userDetails with the server's reply, saves it as JSON
 * under "userdetails", and refreshes the coin label. The activity itself is the OfferClickListener
 * handed to the adapter, which is how taps reach onOfferClick.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.adapters.OfferAdapter;
import com.garterix.scratch.realcash.api.ApiClient;
import com.garterix.scratch.realcash.api.ApiService;
import com.garterix.scratch.realcash.listeners.OfferClickListener;
import com.garterix.scratch.realcash.model.UserResponse;
import com.garterix.scratch.realcash.models.Offers;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The offers from the server; tapping one buys its count of its limit for its coins.
 */
public class PurchaseActivity_sb extends BaseActivity implements OfferClickListener {

    private TextView txtCoin;
    private RecyclerView rvOffers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        setupTitleBar(getString(R.string.purchaseNow));
        AppConstants.baseUrl = prefs.getString("baseurl");
        apiService = ApiClient.getClient().create(ApiService.class);
        txtCoin = findViewById(R.id.txt_coin);
        // Reads the first user of the cached details, so userDetails must already be loaded with
        // at least one user before this screen opens.
        txtCoin.setText(String.valueOf(AppConstants.userDetails.users.get(0).coins));
        rvOffers = findViewById(R.id.rv_offers);
        rvOffers.setLayoutManager(new LinearLayoutManager(this));
        // Both callbacks hide the dialog, so it closes whether the request succeeds, gets an HTTP
        // error or fails to send.
        showProgressDialog();
        apiService.getOffers().enqueue(new Callback<Offers>() {
            @Override
            public void onResponse(Call<Offers> call, Response<Offers> response) {
                hideProgressDialog();
                // A non-2xx reply only hides the dialog. No adapter is set and no message is
                // shown, so the list stays empty.
                if (response.isSuccessful()) {
                    rvOffers.setAdapter(new OfferAdapter(response.body().data, PurchaseActivity_sb.this, null, null, PurchaseActivity_sb.this, Glide.with(PurchaseActivity_sb.this)));
                }
            }

            @Override
            public void onFailure(Call<Offers> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(PurchaseActivity_sb.this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onOfferClick(String type, String coins, String count, String label) {
        showProgressDialog();
        apiService.buyOffer(AppConstants.userDetails.users.get(0).userId, type, coins, count).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                hideProgressDialog();
                // Success needs both an HTTP 2xx and success == 1 in the body. A 2xx with any
                // other success value shows the not-enough message.
                if (response.isSuccessful() && response.body().success == 1) {
                    // Replaces the whole cached user object with the reply and persists it, so
                    // code that reads AppConstants.userDetails or the "userdetails" pref sees the
                    // new balance.
                    AppConstants.userDetails = response.body();
                    prefs.putString("userdetails", new Gson().toJson(AppConstants.userDetails));
                    txtCoin.setText(String.valueOf(AppConstants.userDetails.users.get(0).coins));
                    Toast.makeText(PurchaseActivity_sb.this, label, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PurchaseActivity_sb.this, getString(R.string.purchase_not_enough), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(PurchaseActivity_sb.this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
