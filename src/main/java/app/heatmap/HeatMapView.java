/*
 * Callbacks the presenter uses to report the outcome of an image save.
 */
package app.heatmap;

import mvp.MvpView;

public interface HeatMapView extends MvpView
{
    void showSaveFailed();
    
    void showSaveSucceeded();
}
