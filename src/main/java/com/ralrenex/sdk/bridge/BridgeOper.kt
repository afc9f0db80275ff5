/*
 * Names the operations; EgretBridge uses each name as a handler key.
 */
package com.ralrenex.sdk.bridge

enum class BridgeOper {
    TEST,
    CONFIG,
    PAY,
    LOGIN,
    REPORT,
    DOWNLOAD
}
