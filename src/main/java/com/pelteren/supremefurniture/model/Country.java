/*
 * A country name with its list of states; toString returns just the name, so anything that shows a
 * Country as text shows its name.
 */
package com.pelteren.supremefurniture.model;

import java.util.ArrayList;

public class Country {

    private String CountryName;

    private ArrayList<State> States;

    public ArrayList<State> getStates() {
        return States;
    }

    public void setStates(ArrayList<State> states) {
        States = states;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String toString() {
        return CountryName;
    }

}
