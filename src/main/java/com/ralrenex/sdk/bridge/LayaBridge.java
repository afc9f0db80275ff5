/*
 * Static entry points that hand caller JSON to the SDK singleton: init caches the SDK's activity
 * in a shared field, PAY parses a JSON string and forwards it to the SDK's pay method, and
 * testAsyncCallback moves work onto the main thread through a shared Handler.
 */
package com.ralrenex.sdk.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ralrenex.sdk.YSSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class LayaBridge implements IYSBridge {
    public static Activity mMainActivity = null;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls in.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    @Override
    public void init() {
        // mMainActivity stays null until init runs.
        mMainActivity = YSSDK.Companion.getInstance().iActivity;

    }

    @Override
    public void loginCallback() {

    }

    @Override
    public void payCallback(String payInfo) {

        JSONObject args = new JSONObject();
        try {
            args.put("status", "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void configCallback(JSONObject data) {

    }

    @Override
    public void logoutCallback() {

    }

    /**
     * Malformed JSON is caught and logged, and then pay is not called.
     */
    public static void PAY(String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            YSSDK.Companion.getInstance().pay(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A parse failure is only logged, so the post below still happens.
     */
    public static void testAsyncCallback(String msg) {
        // Parsed only to validate the incoming JSON
        try {
            new JSONObject(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs later on the main thread, after this method has returned.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                JSONObject jsonObj = new JSONObject();

                try {
                    jsonObj.put("value","Hello JS!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


}
