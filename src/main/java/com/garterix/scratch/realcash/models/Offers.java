/*
 * Gson reply of the offers endpoint; each OfferItem keeps every value as a string, counts and
 * prices included.
 */
package com.garterix.scratch.realcash.models;

import java.util.List;

public class Offers {

    public int status;
    public List<OfferItem> data;

    public static class OfferItem {
        public String type;
        public String count;
        public String coins;
        public String price;
        public String payType;
        public String imageUrl;
    }
}
