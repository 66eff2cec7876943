/*
 * Empty package-private class with no fields or methods.
 */
package com.google.android.gms.d;

final class hl {
}
