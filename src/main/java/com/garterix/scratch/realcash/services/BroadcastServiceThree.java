/*
 * Its COUNTDOWN_BR hides the parent's constant, so its receivers must register for
 * BroadcastServiceThree.COUNTDOWN_BR.
 */
package com.garterix.scratch.realcash.services;

/**
 * The scratch-card countdown: BroadcastService's timer on its own action.
 */
public class BroadcastServiceThree extends BroadcastService {

    public static final String COUNTDOWN_BR = "com.garterix.scratch.realcash.countdown_br_three";

    @Override
    protected String action() {
        return COUNTDOWN_BR;
    }
}
