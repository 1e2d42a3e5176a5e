/*
 * One menu entry, holding only its title text, set once by the constructor.
 */
package com.garterix.scratch.realcash.models;

public class MenuItem2 {

    public String title;

    public MenuItem2(String title) {
        this.title = title;
    }
}
