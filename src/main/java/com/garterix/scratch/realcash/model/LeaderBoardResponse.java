/*
 * Gson maps JSON keys onto these public fields by name, so the field names must match the server's
 * keys.
 */
package com.garterix.scratch.realcash.model;

import java.util.List;

/**
 * Users ordered by coins, highest first.
 */
public class LeaderBoardResponse {

    public int status;
    public List<Item> data;

    public static class Item {
        public String title;
        public long coins;
        public String imageUrl;
    }
}
