// Stand-in for the Mob SDK (not served): initialisation only.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context, String appKey, String appSecret) {
    }
}
