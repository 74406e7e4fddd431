// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.binaryresource;

public interface BinaryResource {
    long size();
}
