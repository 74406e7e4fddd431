// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk), which no registry serves: only the members the tree calls.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public void setImagePath(String path) {
        imagePath = path;
    }
}
