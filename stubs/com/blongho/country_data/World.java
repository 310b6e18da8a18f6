// Stand-in for World of country-data (com.blongho.country_data), which no registry here serves:
// its flag art is missing, so every country gets the app's plain placeholder drawable.
package com.blongho.country_data;

import com.mirator.vpn.ip.R;

public final class World {
    private World() {}

    public static int getFlagOf(String countryName) {
        return R.drawable.ic_country;
    }
}
