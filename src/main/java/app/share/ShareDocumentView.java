/*
 * MvpView contract for a share-document screen, covering the share link, share and community info,
 * enablement, loading and an install-mail hint.
 */
package app.share;

import document.ShareData;
import mvp.MvpView;

public interface ShareDocumentView extends MvpView {

    void showShareLink(String shareLink);

    void setShareEnabled(boolean isEnabled);

    void showInstallMailHint();

    void refreshView();

    void showShareInfo(ShareData summary);

    void showCommunityInfo(ShareData summary);

    void updateShareInfo(ShareData summary);

    void showLoading();
}
