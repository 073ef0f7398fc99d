package com.pelteren.supremefurniture.Interface;

/**
 * Tap on an image of a slider, by position.
 */
public interface ImageListener {
    void sliderImageClick(int position);
}
