/*
 * Gson fills these fields by name. The screens read the signed-in user as users.get(0) and store
 * the whole object as JSON under "userdetails".
 */
package com.garterix.scratch.realcash.model;

import java.util.List;

/**
 * The server's answer about the signed-in user: status 0 means the session is no longer valid,
 * success 0 means the request was refused.
 */
public class UserResponse {

    public int success;
    public int status;
    public int newUser;
    public List<User> users;
    public List<Setting> settings;

    public static class User {
        public String userId;
        public String userName;
        public String profileImage;
        public String referralCode;
        public String status;
        /**
         * BaseActivity.isBlocked treats the value "1" as blocked.
         */
        public String blockStatus;
        public String rewardStatus;
        /**
         * A long, written unchanged into the coin counter.
         */
        public long coins;
        public String spins;
        public String count;
    }

    public static class Setting {
        public String spinLimit;
        public String scratchCardLimit;
        public String videoEarnLimit;
        public String numberPlayLimit;
        public String rewardAmount;
        public String videoCoins;
        public String coinValue;
        public String rupeeValue;
    }
}
