package com.welterex.app.vo;

public enum CreditType {
    CREDIT_20("com.welterex.app.credit_20"),
    CREDIT_50("com.welterex.app.credit_50"),
    DISABLE_ADS("com.welterex.app.disable_ads"),
    CREDIT_30_WITH_DISABLE_ADS("com.welterex.app.credit_30_with_disable_ads");

    private final String name;

    CreditType(final String name) {
        this.name = name;
    }

    /**
     * Gives the product id, not the constant name: CREDIT_20 yields com.welterex.app.credit_20.
     */
    public String toString() {
        return name;
    }
}
