/*
 * Passes a tapped offer's type, coins, count and label as strings.
 */
package com.garterix.scratch.realcash.listeners;

public interface OfferClickListener {
    void onOfferClick(String type, String coins, String count, String label);
}
