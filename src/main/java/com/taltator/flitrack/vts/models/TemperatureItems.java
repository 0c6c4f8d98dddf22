/*
 * Carries one temperature reading as three strings: the reading, its port and its unit. Gson maps
 * them from the upper-case keys "TEMPERATURE", "TEMPERATURE_PORT" and "UNIT". The fields can also
 * be set through the three-argument constructor or the setters.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TemperatureItems {
    @Expose
    @SerializedName("TEMPERATURE")
    private String temperature;

    @Expose
    @SerializedName("TEMPERATURE_PORT")
    private String temperaturePort;

    @Expose
    @SerializedName("UNIT")
    private String unit;

    /**
     * Sets all three fields at once, in the order temperature, port, unit. Swapping the port and
     * temperature arguments compiles without error, since all three are Strings.
     */
    public TemperatureItems(String temperature, String temperaturePort, String unit) {
        this.temperature = temperature;
        this.temperaturePort = temperaturePort;
        this.unit = unit;
    }

    public String getTemperature() {
        return this.temperature;
    }

    public String getTemperaturePort() {
        return this.temperaturePort;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTemperaturePort(String temperaturePort) {
        this.temperaturePort = temperaturePort;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
