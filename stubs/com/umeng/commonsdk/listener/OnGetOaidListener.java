package com.umeng.commonsdk.listener;

/**
 * Stand-in for the Umeng common SDK (not the real SDK).
 */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
