package com.pelteren.supremefurniture.Interface;

/**
 * Row actions of a product list, by adapter position.
 */
public interface ProductListener {
    void viewDetail(int position);

    void setFavourite(int position, Boolean isFav);
}
