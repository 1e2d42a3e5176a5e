/*
 * One scratch card: the tokens it pays, zero for a blank card, and its label.
 */
package com.garterix.scratch.realcash.models;

public class ScratchItem {

    public int tokens;
    public String label;

    public ScratchItem(int tokens, String label) {
        this.tokens = tokens;
        this.label = label;
    }
}
