/*
 * Scratch-card screen. onCreate sets the API base URL, shows the coin total and lays out eight
 * shuffled cards two per row in ScratchAdapter, which reports each revealed card through
 * RewardCallback. onTokensWon claims the tokens with addCoins; a good reply saves the returned
 * user, adds a history row, refreshes the total and starts BroadcastServiceThree, while status 0
 * sends the user to login. busy stays true from the request until its reply.
 */
package com.garterix.scratch.realcash.ui;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.adapters.ScratchAdapter;
import com.garterix.scratch.realcash.api.ApiClient;
import com.garterix.scratch.realcash.api.ApiService;
import com.garterix.scratch.realcash.interfaces.RewardCallback;
import com.garterix.scratch.realcash.model.UserResponse;
import com.garterix.scratch.realcash.models.ScratchItem;
import com.garterix.scratch.realcash.services.BroadcastServiceThree;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.SoundPlayer;
import com.garterix.scratch.realcash.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A grid of scratch cards in a shuffled order. A revealed card's tokens (one for a blank card) are
 * claimed on the server while the user has scratches left; then BroadcastServiceThree runs the
 * wait before the next card.
 */
public class GiftCardActivity_sb extends BaseActivity implements RewardCallback {

    /**
     * One card per value, so two of the eight cards are blanks; the shuffle lays them out in a new
     * order across four rows on each visit.
     */
    private static final int[] CARD_TOKENS = {0, 5, 10, 20, 50, 0, 15, 25};

    private TextView txtCoin;
    /**
     * Set before addCoins is queued and cleared in both callbacks, so it is true only while a
     * claim is pending.
     */
    private boolean busy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card);
        setupTitleBar(getString(R.string.mainActivity_two));
        // Must come before ApiClient.getClient, which reads AppConstants.baseUrl when it builds
        // the client.
        AppConstants.baseUrl = prefs.getString("baseurl");
        apiService = ApiClient.getClient().create(ApiService.class);
        txtCoin = findViewById(R.id.txt_coin);
        // Expects user details already loaded, with at least one user.
        txtCoin.setText(String.valueOf(AppConstants.userDetails.users.get(0).coins));

        List<ScratchItem> cards = new ArrayList<>();
        for (int tokens : CARD_TOKENS) {
            // A zero-token card gets the blank label; any other card gets the won label.
            cards.add(new ScratchItem(tokens, getString(tokens == 0 ? R.string.scratch_blank : R.string.scratch_won)));
        }
        Collections.shuffle(cards);
        RecyclerView rvScratch = findViewById(R.id.rv_scratch);
        rvScratch.setLayoutManager(new GridLayoutManager(this, 2));
        rvScratch.setAdapter(new ScratchAdapter(cards, this, historyHelper, this, rvScratch));
    }

    /**
     * True while a claim is on its way to the server.
     */
    public boolean isBusy() {
        return busy;
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Matches by class name among the running services the system reports; Integer.MAX_VALUE
        // asks for all of them.
        for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTokensWon(final int tokens) {
        busy = true;
        showProgressDialog();
        // Sends the first user's id, spin "0", the tokens as coin (20 tokens send "20"), type "1"
        // and this screen's limit key.
        apiService.addCoins(AppConstants.userDetails.users.get(0).userId, "0", String.valueOf(tokens), "1", "scratchcard_limit_mainactivity")
                .enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        busy = false;
                        hideProgressDialog();
                        // An unsuccessful HTTP status only clears busy and hides the dialog, with
                        // no message.
                        if (response.isSuccessful()) {
                            // Status 0 means the session is no longer valid: the stored login flag
                            // is cleared and the task is replaced by the login screen.
                            if (response.body().status == 0) {
                                prefs.putBoolean("isLogin", false);
                                goToLogin();
                            } else {
                                SoundPlayer.play(GiftCardActivity_sb.this, R.raw.coins_collect, 100);
                                AppConstants.userDetails = response.body();
                                // Keeps the stored copy of the user details the same as the
                                // in-memory one.
                                prefs.putString("userdetails", new Gson().toJson(AppConstants.userDetails));
                                historyHelper.addHistory(getCurrentDate(), getCurrentTime(), getString(R.string.historyActivity_scratch), 0, String.valueOf(tokens));
                                txtCoin.setText(String.valueOf(AppConstants.userDetails.users.get(0).coins));
                                ToastUtils.success(GiftCardActivity_sb.this, getString(R.string.coin_successfully_added), Toast.LENGTH_SHORT, false).show();
                                // The wait before the next card starts only after a successful
                                // claim.
                                startService(new Intent(GiftCardActivity_sb.this, BroadcastServiceThree.class));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        busy = false;
                        hideProgressDialog();
                        ToastUtils.error(GiftCardActivity_sb.this, getString(R.string.please_try_again), Toast.LENGTH_SHORT, false).show();
                    }
                });
    }

    @Override
    public void onNoTokens() {
        ToastUtils.error(this, getString(R.string.scratch_no_tokens), Toast.LENGTH_SHORT, false).show();
    }
}
