// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk), which no registry serves: only the members the tree calls.
package com.tencent.mm.sdk.modelmsg;

/** A message with a title, a description, a thumbnail and one media object. */
public final class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** What a message carries. */
    public interface IMediaObject {
    }
}
