/*
 * getService passes the class to ServiceLocator.get and returns whatever it finds, typed as T.
 */
package com.evtedor.app.facade.common;

import androidx.fragment.app.Fragment;

import app.locator.ServiceLocator;

/**
 * Fragment 基类，提供服务查找
 */
public class BaseFragment extends Fragment {

    public <T> T getService(Class<T> clazz) {
        return ServiceLocator.get(clazz);
    }
}
