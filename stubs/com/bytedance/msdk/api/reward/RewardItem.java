package com.bytedance.msdk.api.reward;

import java.util.Map;

/**
 * Stand-in for the ad mediation SDK (not the real SDK): the reward a network reports.
 */
public interface RewardItem {
    Map<String, Object> getCustomData();
}
