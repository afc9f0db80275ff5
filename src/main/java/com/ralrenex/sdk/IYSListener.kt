/*
 * Declares an empty interface that MainActivity implements and passes to YSSDK.
 */
package com.ralrenex.sdk

interface IYSListener
