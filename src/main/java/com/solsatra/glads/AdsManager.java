package com.solsatra.glads;

/**
 * The name the library's threads and caches use for AdManager; every member is AdManager's.
 */
final class AdsManager extends AdManager {
}
