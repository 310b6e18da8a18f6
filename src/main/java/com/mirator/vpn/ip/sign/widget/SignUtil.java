/*
 * Turns the comma-separated sign-in credit config into one SignItemBean per number, keeping the
 * order of the config.
 */
package com.mirator.vpn.ip.sign.widget;

import java.util.ArrayList;

public class SignUtil {

    /**
     * One item per comma-separated credit of InfoDataManager's sign-in config, in order, with
     * status left at 0 for the caller to set. Blank entries are skipped; a non-numeric one throws
     * NumberFormatException. Example: "200, 300,400" gives three items of 200, 300 and 400.
     */
    public static ArrayList<SignItemBean> getSignItems() {
        ArrayList<SignItemBean> items = new ArrayList<>();
        String config = InfoDataManager.getInstance().getSignInConfig();
        // An empty config splits to one empty string, which is skipped, so the result is an empty
        // list; trailing commas add nothing.
        for (String part : config.split(",")) {
            String credit = part.trim();
            if (credit.isEmpty()) {
                continue;
            }
            SignItemBean item = new SignItemBean();
            item.setCredit(Integer.parseInt(credit));
            items.add(item);
        }
        return items;
    }
}
