/*
 * Function step in ListServiceImpl's cover-list pipeline. Kind 0 refreshes the owner's list with
 * the received CoverResponse and passes the same response on. Any other kind flattens the response
 * into a list of image URLs and wraps that list in an operator from RxJava's internal flowable
 * package, feeding the "start preload image" step it logs.
 */
package app.account;

import io.reactivex.Flowable;
import android.text.TextUtils;
import android.util.Log;

import com.evtedor.app.list.foldercover.beans.CoverResponse;
import com.evtedor.app.list.foldercover.beans.GroupBean;
import com.evtedor.app.list.foldercover.beans.ImageBean;
import com.evtedor.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import functional.Function2;
public final class CoverPreloader implements Function2 {
    public final int kind;
    public final ListServiceImpl owner;

    public CoverPreloader(ListServiceImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        switch(this.kind) {
        case 0:
            this.owner.refreshListByData((CoverResponse)value);
            return (CoverResponse)value;
        default:
            CoverResponse ret = (CoverResponse)value;
            int noErrorCode = LogUtil.noErrorCode;
            Log.i("ListServiceImpl", "preloadCoverListAndImg success, start preload image");
            List<GroupBean> groups = ret.getGroups();
            ArrayList imgUrlList = new ArrayList<>();
            // Null groups, or a group with null images, are skipped rather than failing, so a
            // response without images yields an empty URL list.
            if(groups != null) {
                for (GroupBean group : groups) {
                    List<ImageBean> images = group.getImages();
                    if(images == null) {
                        continue;
                    }
                    for (ImageBean image : images) {
                        String roundImgUrl = image.getRoundImgUrl();
                        String headImgUrl = image.getHeadImgUrl();
                        // Each image adds zero, one or two URLs, round before head; empty or null
                        // strings are dropped and duplicates are kept. Example: one image with
                        // both URLs plus one with only a head URL gives three entries.
                        if(!TextUtils.isEmpty(roundImgUrl)) {
                            imgUrlList.add(roundImgUrl);
                        }
                        if(!TextUtils.isEmpty(headImgUrl)) {
                            imgUrlList.add(headImgUrl);
                        }
                    }
                }
            }

            int bufferSize = Flowable.bufferSize;
            return new io.reactivex.internal.operators.flowable.r_2<>(imgUrlList);
        }
    }
}
