/*
 * Holds the login URL, joined once from a host and a path when the class loads.
 */
package app.dorriren.web;

import app.text.TextHelper;

public class AccountUrls {
    public static final String LOGIN_URL = TextHelper.buildString("https://account.vendor.example", "/account/sdk/login");
}
