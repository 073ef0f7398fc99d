/*
 * Holds one city name; toString returns that name, or null when it was never set.
 */
package com.pelteren.supremefurniture.model;

public class City {

    private String CityName;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String toString() {
        return CityName;
    }

}
