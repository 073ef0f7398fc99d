package com.pelteren.supremefurniture.model;

import java.util.ArrayList;

/**
 * A state name with its cities; the cities are plain strings, not City objects, and toString
 * returns only the state name.
 */
public class State {

    private ArrayList<String> Cities;

    private String StateName;

    public ArrayList<String> getCities() {
        return Cities;
    }

    public void setCities(ArrayList<String> cities) {
        Cities = cities;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String toString() {
        return StateName;
    }

}
