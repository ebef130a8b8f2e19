/*
 * Shows the settings layout, with no listeners or data of its own.
 */
package com.lanvifen.lanvifen.seller.view.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvifen.lanvifen.seller.R;

/**
 * 设置
 */
public class SettingFragment extends Fragment {

    /**
     * Both arguments are ignored; each call returns a new fragment with no arguments.
     */
    public static SettingFragment newInstance(String param1, String param2) {
        return new SettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }
}
