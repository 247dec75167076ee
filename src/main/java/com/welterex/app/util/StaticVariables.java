/*
 * Declares an empty class with no fields or methods.
 */
package com.welterex.app.util;

public class StaticVariables {
}
