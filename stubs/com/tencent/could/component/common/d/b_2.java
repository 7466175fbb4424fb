package com.tencent.could.component.common.d;

/**
 * Stand-in for the HTTP method enum of Tencent's cloud common component (a closed SDK, kept under
 * its obfuscated name), used by app.request.HttpRequest for the scanner's crash report.
 */
public enum b_2 {
    GET,
    POST
}
