/*
 * Shows whether the camera and storage permissions are granted and lets the user open system
 * settings to change them. onCreateView looks up the analytics and permission services and
 * inflates the layout. onViewCreated then finds the two rows and their labels and wires the
 * clicks. onResume re-checks both permissions on every resume, so the labels follow changes the
 * user made in settings. Either row's click opens the app's detail page, falling back to the
 * general system settings.
 */
package com.evtedor.setting.settingpage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.permission.PermissionCheckService;
import com.evtedor.app.facade.fragmentation.BaseFragmentationMvpFragment;
import com.evtedor.app.facade.mvp.MvpPresenter;
import com.evtedor.app.util.SystemSettingUtils;
import com.evtedor.setting.R;
import com.evtedor.setting.profile.ProfileSettingActivity;
import com.evtedor.setting.report.SettingAnalysis;

public class ManagePermissionFragment extends BaseFragmentationMvpFragment implements View.OnClickListener {

    private static final String TAG = "ManagePermissionFragment";
    private LinearLayout mLlStoragePermission;
    private TextView mTvStoragePermission;
    private LinearLayout mLlCameraPermission;
    private TextView mTvCameraPermission;
    private SettingAnalysis mSettingAnalysis;
    private PermissionCheckService mPermissionCheckService;

    @Override
    protected MvpPresenter createPresenter() {
        // No presenter is used, so this fragment does all its work itself.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState) {
        // Services are fetched here, before the view exists, so they are ready by the time
        // onResume reads mPermissionCheckService.
        mSettingAnalysis = new SettingAnalysis(getService(AnalyticService.class));
        mPermissionCheckService = this.<PermissionCheckService>getService(PermissionCheckService.class);
        return inflater.inflate(R.layout.setting_fragment_manage_permission, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before initListener, because initListener calls setOnClickListener on
        // the rows that initView assigns.
        initView();
        initListener();

    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ProfileSettingActivity.class);
    }

    private void initListener() {
        mLlStoragePermission.setOnClickListener(this);
        mLlCameraPermission.setOnClickListener(this);
    }

    private void initView() {
        // getView() returns the inflated layout only after onCreateView has returned it, which is
        // why the lookups run from onViewCreated.
        mLlStoragePermission = getView().findViewById(R.id.ll_storage_permission);
        mTvStoragePermission = getView().findViewById(R.id.tv_storage_permission);
        mLlCameraPermission = getView().findViewById(R.id.ll_camera_permission);
        mTvCameraPermission = getView().findViewById(R.id.tv_camera_permission);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断权限
        if (mPermissionCheckService.isGranted(getActivity(), Manifest.permission.CAMERA)){
            mTvCameraPermission.setText(R.string.MubuNative_Setting_Is_Granted);
        }else {
            mTvCameraPermission.setText(R.string.MubuNative_Setting_Goto_Setting);
        }
        // Storage status is judged by WRITE_EXTERNAL_STORAGE alone.
        if (mPermissionCheckService.isGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            mTvStoragePermission.setText(R.string.MubuNative_Setting_Is_Granted);
        }else {
            mTvStoragePermission.setText(R.string.MubuNative_Setting_Goto_Setting);
        }
    }

    @Override
    public void onClick(View v) {
        // Both rows lead to the same settings screen, where the user picks the permission to
        // change.
        if (v.getId() == R.id.ll_storage_permission){
            openPermissionSetting();
        }else if (v.getId() == R.id.ll_camera_permission){
            openPermissionSetting();
        }
    }

    private void openPermissionSetting() {
        // 优先打开应用详情页，失败时打开系统设置
        if (!SystemSettingUtils.toApplicationInfo(getActivity())){
            SystemSettingUtils.toSystemConfig(getActivity());
        }
    }
}
