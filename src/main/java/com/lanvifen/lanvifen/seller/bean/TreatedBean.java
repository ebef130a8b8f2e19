/*
 * Maps an order-list reply: the result and description from BaseBean, plus a list of orders, each
 * with a nested list of goods. UntreatedFragment parses both the pending list and the handled list
 * into this one type with fastjson and passes getPojo() to TreateAdapter.setData. A field change
 * here therefore affects both tabs.
 */
package com.lanvifen.lanvifen.seller.bean;

import java.util.List;

/**
 * 订单列表
 */
public class TreatedBean extends BaseBean {
    /**
     * This is null when nothing sets it. The setter stores the given list itself, not a copy.
     */
    private List<PojoBean> pojo;

    public List<PojoBean> getPojo() {
        return pojo;
    }

    public void setPojo(List<PojoBean> pojo) {
        this.pojo = pojo;
    }

    public static class PojoBean {
        /**
         * The order number is kept as a string, so leading zeros and long values pass through
         * unchanged.
         */
        private String orderNumber;
        /**
         * This is the int state that the reply carries; nothing in this class interprets it.
         */
        private int flag;
        /**
         * The three times stay as the strings the reply sends and are never parsed here, so their
         * format reaches the views unchecked. OrdersTest expects a handled row to show the finish
         * time after a fixed label.
         */
        private String createTime;
        private String deliveryTime;
        private String finishTime;
        private String name;
        private String phone;
        private String address;
        private String deliveryAddress;
        private String payName;
        /**
         * This is the order total as a double. OrdersTest expects the first pending order to
         * render it as ￥36.5.
         */
        private double payMoney;
        /**
         * These are the goods of the order, in reply order. OrdersTest expects two of them for the
         * first pending order.
         */
        private List<InfoBean> info;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public String getPayName() {
            return payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * 订单中的商品
         */
        public static class InfoBean {
            private String name;
            /**
             * This is the count of the item. OrdersTest expects a count of 2 to render as X2.
             */
            private int number;
            private double payMoney;
            private String svalue;
            /**
             * This is the note for the item. OrdersTest expects the first good of the first order
             * to show its note and the second good to hide its note row.
             */
            private String message;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
                this.payMoney = payMoney;
            }

            public String getSvalue() {
                return svalue;
            }

            public void setSvalue(String svalue) {
                this.svalue = svalue;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }
}
