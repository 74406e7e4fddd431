/*
 * Finds a string resource in the given package whose name is built by hashing a key. It returns
 * null when the name cannot be built, no such resource exists, or the resource cannot be read.
 */
package app.crypto;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class ResourceTextLookup implements TextLookup {
    private final Context context;
    private final String packageName;

    ResourceTextLookup(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public String lookup(String key, String defaultValue) {
        // String resources are named after the SHA-256 digest of the key
        String resourceName = "";
        try {
            // The name is the "agc_" prefix followed by the encoded digest, so a given key always
            // maps to the same resource name.
            resourceName = "agc_" + ByteEncoding.encode(MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
        }
        // The name stays empty only if hashing or UTF-8 encoding failed above.
        if (TextUtils.isEmpty(resourceName)) {
            return null;
        }
        int identifier = this.context.getResources().getIdentifier(resourceName, "string", this.packageName);
        // getIdentifier returns 0 when the package has no string resource with that name.
        if (identifier == 0) {
            return null;
        }
        try {
            return this.context.getResources().getString(identifier);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
