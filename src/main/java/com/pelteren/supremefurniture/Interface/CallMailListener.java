package com.pelteren.supremefurniture.Interface;

/**
 * Tap on a distributor's number ("call") or email ("mail"), by adapter position.
 */
public interface CallMailListener {
    void onButtonClickListner(int position, String value);
}
