/*
 * Reports a tapped menu entry by its position in the list.
 */
package com.garterix.scratch.realcash.listeners;

public interface MenuClickListener {
    void onMenuClick(int position);
}
