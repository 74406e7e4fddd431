package app.main;

import com.evtedor.app.contract.NewUserInvitedManager;
import com.evtedor.app.contract.ProviderLocator;

import java.util.List;

/**
 * 用于获取TabLayout里面的Item的Provider
 *
 */
public interface TabItemProvider extends ProviderLocator.Provider2 {

    /**
     * 获取要展示TabItem的列表
     */
    List<TabItem> getTabItems(NewUserInvitedManager newUserInvitedManager);

}
