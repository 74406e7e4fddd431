/*
 * Reply to the community status query: the explore document id and a submitted flag, which the
 * share presenter treats as true only when it is 1.
 */
package com.evtedor.app.share.beans;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class ShareCommunityStatusResponse extends ResponseBaseData {

    private String exploreDocId;
    private int hasSubmitted;

    public String getExploreDocId() {
        return exploreDocId;
    }

    public int getHasSubmitted() {
        return hasSubmitted;
    }
}
