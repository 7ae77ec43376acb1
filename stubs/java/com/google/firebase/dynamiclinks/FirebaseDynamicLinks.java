// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (Firebase Dynamic Links, which reaches its
// service through Google Play services on a device). The link service is kept in memory: a short link is
// domain prefix + "/" + a code, and opening it (getDynamicLink) gives back the long link it was made for.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    /** The links made so far: short link to the link it opens. */
    private final Map<String, Uri> shortLinks = new LinkedHashMap<>();

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) instance = new FirebaseDynamicLinks();
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /** The dynamic link the intent opens: the link behind a short link made here, or null when it carries none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        Uri link;
        synchronized (this) {
            link = data == null ? null : shortLinks.get(data.toString());
        }
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }

    synchronized Uri shorten(String domainUriPrefix, Uri link) {
        Uri shortLink = Uri.parse(domainUriPrefix + "/" + Integer.toString(1296 + shortLinks.size(), 36));
        shortLinks.put(shortLink.toString(), link);
        return shortLink;
    }
}
