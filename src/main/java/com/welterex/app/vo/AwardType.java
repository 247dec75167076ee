/*
 * Three award periods: weekly, monthly and seasonal, as plain constants.
 */
package com.welterex.app.vo;

public enum AwardType {
    WEEKLY, MONTHLY, SEASONAL
}
