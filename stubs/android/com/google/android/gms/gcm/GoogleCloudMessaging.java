// Stand-in for a class of Google Play services (see the class comment).
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google's push service client. register makes a registration id for the sender;
 * getMessageType reads the type a push intent carries ("gcm" for a plain message).
 */
public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        return "reg-" + UUID.randomUUID();
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }
}
