/*
 * Holds the result code and description that each reply bean in this package inherits;
 * UntreatedFragment treats a result of 1 as success and otherwise toasts the description.
 */
package com.lanvifen.lanvifen.seller.bean;

/**
 * 服务器返回的公共部分
 */
public class BaseBean {
    private int result;
    private String description;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
