package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): the user's answer to "not interested".
 */
public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
