/*
 * Supplies the main screen's pager with four fragments, one for each position from 0 to 3. Each is
 * built through its class's newInstance factory with an empty first argument and a "Page # n"
 * label. FragmentPagerAdapter keeps fragments it has created in the FragmentManager, so getItem
 * runs only when a page has no fragment yet.
 */
package com.lanvifen.lanvifen.seller.view.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvifen.lanvifen.seller.view.main.fragment.ManageFragment;
import com.lanvifen.lanvifen.seller.view.main.fragment.SettingFragment;
import com.lanvifen.lanvifen.seller.view.main.fragment.TreatedFragment;
import com.lanvifen.lanvifen.seller.view.main.fragment.UntreatedFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the number of switch cases in getItem, because any position the pager asks for
     * beyond them gets a null fragment.
     */
    private  static int NUM_ITEMS = 4;


    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {

        // Stays null for any position outside 0 to 3.
        Fragment fragment = null;
        switch(position){
            case 0:
                fragment = UntreatedFragment.newInstance("","Page # 1");
                break;
            case 1:
                fragment = TreatedFragment.newInstance("","Page # 2");
                break;
            case 2:
                fragment = ManageFragment.newInstance("","Page # 3");
                break;
            case 3:
                fragment = SettingFragment.newInstance("","Page # 4");
                break;
        }
        return fragment;
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles count from zero, so position 0 yields "Page 0" while the fragment labels count
        // from 1.
        return "Page " + position;
    }
}
