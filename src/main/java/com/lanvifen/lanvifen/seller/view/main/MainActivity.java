/*
 * Hosts the seller's four main tabs: a ViewPager fed by MainPagerAdapter and a bottom RadioGroup
 * of four buttons kept in step with it. Tapping a button moves the pager to that page through
 * onClick. Each page change, whether from a tap or a swipe, checks the matching button and sets
 * the header title through the page listener. The ids and titles arrays are indexed by page
 * position, so both must keep the pager's page order.
 */
package com.lanvifen.lanvifen.seller.view.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvifen.lanvifen.seller.R;
import com.lanvifen.lanvifen.seller.view.base.BaseActivity;
import com.lanvifen.lanvifen.seller.view.main.adapter.MainPagerAdapter;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager main_viewpager;
    private RadioGroup bottom;
    /**
     * Index i is the radio button for pager page i, and onPageSelected looks it up with
     * ids[position].
     */
    private final Integer[] ids=new Integer[]{
            R.id.untreated,
            R.id.treated,
            R.id.manage,
            R.id.setting
    };
    /**
     * Header text per page, indexed the same way as ids.
     */
    private final String[] titles=new String[]{
            "未处理",
            "已处理",
            "管理",
            "设置"
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        main_viewpager=(ViewPager)findViewById(R.id.main_viewpager);
        final TextView title=(TextView)findViewById(R.id.title);
        RadioButton untreated=(RadioButton)findViewById(R.id.untreated);
        RadioButton treated=(RadioButton)findViewById(R.id.treated);
        RadioButton manage=(RadioButton)findViewById(R.id.manage);
        RadioButton setting=(RadioButton)findViewById(R.id.setting);

        bottom=(RadioGroup)findViewById(R.id.bottom);
        // Keeps up to four pages on each side of the current one alive, so with four tabs no page
        // is torn down when switching.
        main_viewpager.setOffscreenPageLimit(4);
        main_viewpager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // The page listener is only attached further down, after the adapter is set, so the title
        // for the starting page 0 is set by hand here.
        title.setText(titles[0]);
        untreated.setOnClickListener(this);
        treated.setOnClickListener(this);
        manage.setOnClickListener(this);
        setting.setOnClickListener(this);
        main_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bottom.check(ids[position]);
                title.setText(titles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        // Each button id maps to the index that ids holds it at. The page change that follows
        // updates the title through onPageSelected.
        switch (v.getId()){
            case R.id.untreated:
                main_viewpager.setCurrentItem(0);
                break;
            case R.id.treated:
                main_viewpager.setCurrentItem(1);
                break;
            case R.id.manage:
                main_viewpager.setCurrentItem(2);
                break;
            case R.id.setting:
                main_viewpager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }
}
