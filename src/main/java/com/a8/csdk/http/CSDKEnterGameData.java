/*
 * Holds the role and server fields that a game submits on entering. Only Gson fills these fields,
 * because the class has no setters. newInstance hands out one shared instance, kept in a static
 * field and created on the first call. fromJson, called on any instance, parses the text into a
 * separate new object and leaves the receiver and the shared instance unchanged.
 */
package com.a8.csdk.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 进入游戏时提交的角色信息
 */
public class CSDKEnterGameData {

    static CSDKEnterGameData enterGameData = null;

    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;

    public static CSDKEnterGameData newInstance() {
        if (enterGameData == null) {
            enterGameData = new CSDKEnterGameData();
        }
        return enterGameData;
    }

    public CSDKEnterGameData fromJson(String strJson) {
        Gson gson = new Gson();
        Type type = new TypeToken<CSDKEnterGameData>() {}.getType();
        CSDKEnterGameData data = gson.fromJson(strJson, type);
        return data;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
