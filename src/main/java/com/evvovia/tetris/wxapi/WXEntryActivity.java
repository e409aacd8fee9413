package com.evvovia.tetris.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信客户端回调activity 示例
 */
public class WXEntryActivity extends WXCallbackActivity {

}
