/*
 * Maps an income-statistics reply: the result and description from BaseBean, plus a nested map
 * object that holds three sums.
 */
package com.lanvifen.lanvifen.seller.bean;

/**
 * 收益统计：货到付款、微信、支付宝
 */
public class IncomeBean extends BaseBean {
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * The sums are doubles, so they can carry binary rounding. Any field that the parser does not
     * set stays at 0.0.
     */
    public static class MapBean {
        private double hdfk;
        private double wx;
        private double zfb;

        public double getHdfk() {
            return hdfk;
        }

        public void setHdfk(double hdfk) {
            this.hdfk = hdfk;
        }

        public double getWx() {
            return wx;
        }

        public void setWx(double wx) {
            this.wx = wx;
        }

        public double getZfb() {
            return zfb;
        }

        public void setZfb(double zfb) {
            this.zfb = zfb;
        }
    }
}
