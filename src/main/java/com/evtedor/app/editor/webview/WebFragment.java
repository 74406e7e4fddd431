/*
 * Abstract BaseFragment subclass that adds no members of its own.
 */
package com.evtedor.app.editor.webview;

import com.evtedor.app.facade.common.BaseFragment;

public abstract class WebFragment extends BaseFragment {
}
