/*
 * Four constants naming where a scan request came from, NONE meaning none.
 */
package com.melnedor.activity.zxing;

enum IntentSource {
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
