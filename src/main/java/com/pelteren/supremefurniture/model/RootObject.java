/*
 * Top of the location tree: a list of countries, each holding states, which hold city names.
 */
package com.pelteren.supremefurniture.model;

import java.util.ArrayList;

public class RootObject {

    private ArrayList<Country> Countries;

    public ArrayList<Country> getCountries() {
        return Countries;
    }

    public void setCountries(ArrayList<Country> countries) {
        Countries = countries;
    }

}
