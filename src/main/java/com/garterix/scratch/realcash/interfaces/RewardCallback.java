/*
 * Receives the result of a revealed scratch card: a token count, or none.
 */
package com.garterix.scratch.realcash.interfaces;

public interface RewardCallback {
    void onTokensWon(int tokens);

    void onNoTokens();
}
