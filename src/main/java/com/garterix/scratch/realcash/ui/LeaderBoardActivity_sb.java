/*
 * Loads the leaderboard once in onCreate. The first three entries are written into three fixed
 * text views and the rest go to RewardUserAdapter, in the order the server sends them. A failed
 * call shows a try-again toast.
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
import com.garterix.scratch.realcash.adapters.RewardUserAdapter;
import com.garterix.scratch.realcash.api.ApiClient;
import com.garterix.scratch.realcash.api.ApiService;
import com.garterix.scratch.realcash.model.LeaderBoardResponse;
import com.garterix.scratch.realcash.utils.AppConstants;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The leaderboard: the top three above, the rest from rank 4 in RewardUserAdapter.
 */
public class LeaderBoardActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        setupTitleBar(getString(R.string.mainActivity_eight));
        // Indexed by rank minus one: first, second, third.
        final TextView[] topThree = {findViewById(R.id.txt_first), findViewById(R.id.txt_second), findViewById(R.id.txt_third)};
        final RecyclerView rvUsers = findViewById(R.id.rv_users);
        rvUsers.setLayoutManager(new LinearLayoutManager(this));
        // Set before getClient, which reads the base URL when it builds the client.
        AppConstants.baseUrl = prefs.getString("baseurl");
        apiService = ApiClient.getClient().create(ApiService.class);
        showProgressDialog();
        apiService.getLeaderBoard().enqueue(new Callback<LeaderBoardResponse>() {
            @Override
            public void onResponse(Call<LeaderBoardResponse> call, Response<LeaderBoardResponse> response) {
                hideProgressDialog();
                // An unsuccessful HTTP status only hides the dialog.
                if (response.isSuccessful()) {
                    List<LeaderBoardResponse.Item> items = response.body().data;
                    // Stops at the shorter of three and the list, so with two entries only the
                    // first two views are filled and the third keeps its layout text.
                    for (int i = 0; i < topThree.length && i < items.size(); i++) {
                        topThree[i].setText((i + 1) + ". " + items.get(i).title + "  " + items.get(i).coins);
                    }
                    // The sublist starts after the top three: 10 entries give ranks 4 to 10, seven
                    // rows, while three or fewer give an empty list rather than an error. It is a
                    // view backed by items.
                    rvUsers.setAdapter(new RewardUserAdapter(items.subList(Math.min(3, items.size()), items.size()), LeaderBoardActivity_sb.this, Glide.with(LeaderBoardActivity_sb.this)));
                }
            }

            @Override
            public void onFailure(Call<LeaderBoardResponse> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(LeaderBoardActivity_sb.this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
