// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk), which no registry serves: only the members the tree calls.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
