/*
 * Stand-in for the Facebook SDK's Graph API response (a sign-in service, not rebuilt here).
 */
package com.facebook;

public class GraphResponse {
}
