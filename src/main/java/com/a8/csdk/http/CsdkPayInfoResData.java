/*
 * Data holder for the reply to an order creation: code, game order id, wares id, wares name and
 * msg, with a getter and setter for each. Objects come from three places: the full constructor,
 * fromJson (which parses a JSON string with Gson), or newInstance (which hands out one shared,
 * lazily created object).
 */
package com.a8.csdk.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 创建订单返回的msg信息
 */

public class CsdkPayInfoResData {

    /**
     * Created by the first newInstance call; later calls return this same object, so values set on
     * it are seen by every newInstance caller.
     */
    static  CsdkPayInfoResData resData = null;

    public String getWaresName() {
        return waresName;
    }

    public void setWaresName(String waresName) {
        this.waresName = waresName;
    }

    private String waresName;


    public static CsdkPayInfoResData newInstance() {
        if(resData == null){
            resData =  new CsdkPayInfoResData();
        }
        return resData;
    }

    private String code;
    private String gameOrderId;
    private String waresId;
    private String msg;

    public CsdkPayInfoResData(String code, String gameOrderId, String waresId, String waresName, String msg) {
        super();
        this.code = code;
        this.gameOrderId = gameOrderId;
        this.waresId = waresId;
        this.waresName = waresName;
        this.msg = msg;
    }

    public CsdkPayInfoResData() {
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns a new object parsed from the JSON, not this instance or the shared one. Gson fills
     * the private fields by matching JSON keys to field names, so a "gameOrderId" key sets
     * gameOrderId.
     */
    public CsdkPayInfoResData fromJson(String strJson){
        Gson gson = new Gson();
        Type type = new TypeToken<CsdkPayInfoResData>() {}.getType();
        CsdkPayInfoResData csdkPayInfoResData = gson.fromJson(strJson,type);
        return csdkPayInfoResData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getWaresId() {
        return waresId;
    }

    public void setWaresId(String waresId) {
        this.waresId = waresId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


}
