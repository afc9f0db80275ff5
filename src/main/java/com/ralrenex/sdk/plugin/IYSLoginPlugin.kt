/*
 * Login plugin contract whose single login method has an empty default body.
 */
package com.ralrenex.sdk.plugin

interface IYSLoginPlugin {
    fun login(){

    }

}
