/*
 * Maps a reply whose pojo holds one balance as a double. If the pojo is missing, getPojo() gives
 * null; if the balance is missing, it stays 0.0.
 */
package com.lanvifen.lanvifen.seller.bean;

public class UserBean extends BaseBean {
    private PojoBean pojo;

    public PojoBean getPojo() {
        return pojo;
    }

    public void setPojo(PojoBean pojo) {
        this.pojo = pojo;
    }

    public static class PojoBean {
        private double balance;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }
    }
}
