/*
 * One AccountCallback class stands in for nine different receivers. Each constructor fixes a type
 * code from 0 to 8 and stores its receiver as target. onAccountUpdated casts target back to that
 * receiver's class and forwards the updated account to its handler.
 */
package com.evtedor.app.editor.pluginhost;

import account.setting.AccountSettingPresenter;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.list.folderlist.FolderListFragment;
import com.evtedor.setting.PayWebActivity;
import com.evtedor.setting.profile.ProActivity;
import com.evtedor.setting.profile.ProActivity2;
import com.evtedor.setting.profile.ProfilePresenter;

import app.rn.callback.RNBridgeServiceImpl;

public final class AccountLoginCallback implements AccountService.AccountCallback {

    /**
     * Codes: 0 editor host, 1 new editor host, 2 folder list, 3 RN bridge service, 4 pay web
     * activity, 5 account settings, 6 ProActivity, 7 ProActivity2, 8 profile presenter.
     */
    public final int type;

    /**
     * Typed only as Object, so its real class must match type, because onAccountUpdated casts it
     * without checking.
     */
    public final Object target;

    @Override
    public final void onAccountUpdated(AccountService.Account account) {
        // type and target always agree, because only the constructors set them.
        switch (type) {
            case 0:
                EditorDocumentHostActivity.onAccountLevelChanged((EditorDocumentHostActivity) target, account);
                break;
            case 1:
                NewEditorDocumentHostActivity.g2((NewEditorDocumentHostActivity) target, account);
                break;
            case 2:
                FolderListFragment.onAccountChanged((FolderListFragment) target, account);
                break;
            case 3:
                RNBridgeServiceImpl.syncAccountToRn((RNBridgeServiceImpl) target, account);
                break;
            case 4:
                PayWebActivity.handleAccountUpdated((PayWebActivity) target, account);
                break;
            case 5:
                AccountSettingPresenter.refreshAccount((AccountSettingPresenter) target, account);
                break;
            case 6:
                ((ProActivity) target).onAccountChanged(account);
                break;
            case 7:
                ((ProActivity2) target).onAccountChanged(account);
                break;
            // Type 8 reaches this branch. The profile presenter refreshes without being given the
            // account.
            default:
                ((ProfilePresenter) target).refreshAccount();
        }
    }

    public AccountLoginCallback(EditorDocumentHostActivity editorDocumentHostActivity) {
        // Each constructor pairs one receiver class with its code, so a new receiver needs both a
        // new constructor and a new case above.
        type = 0;
        this.target = editorDocumentHostActivity;
    }

    public AccountLoginCallback(NewEditorDocumentHostActivity newEditorDocumentHostActivity) {
        type = 1;
        this.target = newEditorDocumentHostActivity;
    }

    public AccountLoginCallback(FolderListFragment folderListFragment) {
        type = 2;
        this.target = folderListFragment;
    }

    public AccountLoginCallback(PayWebActivity payWebActivity) {
        type = 4;
        this.target = payWebActivity;
    }

    public AccountLoginCallback(ProActivity2 proActivity2) {
        type = 7;
        this.target = proActivity2;
    }

    public AccountLoginCallback(ProActivity proActivity) {
        type = 6;
        this.target = proActivity;
    }

    public AccountLoginCallback(ProfilePresenter profilePresenter) {
        type = 8;
        this.target = profilePresenter;
    }

    public AccountLoginCallback(RNBridgeServiceImpl rnBridgeService) {
        type = 3;
        this.target = rnBridgeService;
    }

    public AccountLoginCallback(AccountSettingPresenter accountSettingPresenter) {
        type = 5;
        this.target = accountSettingPresenter;
    }
}
