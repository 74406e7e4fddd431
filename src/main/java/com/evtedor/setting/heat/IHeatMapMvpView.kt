/*
 * Callbacks a heat-map view receives after a save succeeds or fails.
 */
package com.evtedor.setting.heat

import com.evtedor.app.facade.mvp.MvpView

interface IHeatMapMvpView : MvpView{
    fun onSaveSucceed()
    fun onSaveFailed()
}
