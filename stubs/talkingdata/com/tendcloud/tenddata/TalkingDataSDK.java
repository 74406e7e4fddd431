// Stand-in for the TalkingData SDK (com.tendcloud.tenddata), vendor-only: nothing is sent from here.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public class TalkingDataSDK {

    /** Records an analytics event; there is no analytics service to send it to here. */
    public static void onEvent(Context context, String eventId, Map<String, Object> params) {
    }
}
