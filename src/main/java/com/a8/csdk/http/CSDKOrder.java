/*
 * Carries one order's id, price and goods, filled either from JSON by fromJson or field by field
 * through the setters. newInstance returns one static instance made on the first call. fromJson
 * builds and returns a distinct object and leaves the receiver as it was.
 */
package com.a8.csdk.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 游戏下的订单
 */
public class CSDKOrder {

    static CSDKOrder order = null;

    private String orderId;
    /**
     * When the JSON has no price key, Gson leaves this field at its default of 0.0.
     */
    private double price;
    private String goodsId;
    private String goodsName;

    public static CSDKOrder newInstance() {
        if (order == null) {
            order = new CSDKOrder();
        }
        return order;
    }

    public CSDKOrder fromJson(String strJson) {
        Gson gson = new Gson();
        Type type = new TypeToken<CSDKOrder>() {}.getType();
        CSDKOrder csdkOrder = gson.fromJson(strJson, type);
        return csdkOrder;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getPrice() {
        return price;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
