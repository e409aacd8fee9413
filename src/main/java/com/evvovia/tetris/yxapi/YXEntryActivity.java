package com.evvovia.tetris.yxapi;

import com.umeng.socialize.yixin.controller.activity.YXCallbackActivity;

/**
 * 易信回调 examplc
 */
public class YXEntryActivity extends YXCallbackActivity {

}
