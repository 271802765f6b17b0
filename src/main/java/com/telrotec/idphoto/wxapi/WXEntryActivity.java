/*
 * Activity that adds nothing to BaseActivity; all its behaviour is inherited.
 */
package com.telrotec.idphoto.wxapi;

import com.bramerel.idcard.base.BaseActivity;

public class WXEntryActivity extends BaseActivity {
}
