/*
 * Reuses all of UntreatedFragment's list, loading and refresh-on-update logic, and changes only
 * the address the request goes to.
 */
package com.lanvifen.lanvifen.seller.view.main.fragment;

import com.lanvifen.lanvifen.seller.utils.UrlConst;

/**
 * 已处理的订单：列表与刷新同未处理，只是地址不同
 */
public class TreatedFragment extends UntreatedFragment {

    public static TreatedFragment newInstance(String param1, String param2) {
        return new TreatedFragment();
    }

    @Override
    protected String getUrl() {
        // OrdersTest expects this list to start with three orders.
        return UrlConst.MYORDERFORM;
    }
}
