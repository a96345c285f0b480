package com.qualcomm.qti.odpmanagerlib.api;

/**
 * Configurations for Odp
 */
public class ConfigParams {

    /**
     * Builder for {@link ConfigParams}
     */
    public static class Builder {

        public ConfigParams build(){
            return new ConfigParams(this);
        }
    }

    /**
     * The builder holds no fields, so every built instance carries no settings.
     */
    private ConfigParams(Builder builder) {

    }

    private ConfigParams() {}
}
