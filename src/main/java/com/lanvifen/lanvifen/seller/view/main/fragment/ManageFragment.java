/*
 * Builds the manage page, whose two rows start BalanceActivity and IncomeSumActivity. The fragment
 * keeps no state and loads no data itself. MoneyTest reaches both screens by clicking these rows.
 */
package com.lanvifen.lanvifen.seller.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvifen.lanvifen.seller.R;
import com.lanvifen.lanvifen.seller.view.main.BalanceActivity;
import com.lanvifen.lanvifen.seller.view.main.IncomeSumActivity;

/**
 * 管理：账户余额、收益统计
 */
public class ManageFragment extends Fragment {

    /**
     * Both arguments are ignored, so every call gives a plain new fragment with no arguments
     * bundle.
     */
    public static ManageFragment newInstance(String param1, String param2) {
        return new ManageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_manage, container, false);
        view.findViewById(R.id.balance_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This starts the activity from the host activity. MoneyTest then follows this
                // intent to set up BalanceActivity.
                startActivity(new Intent(getActivity(), BalanceActivity.class));
            }
        });
        view.findViewById(R.id.income_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeSumActivity.class));
            }
        });
        return view;
    }
}
