/*
 * Base activity whose onResume, after the platform's own, tells the chat SDK's manager that an
 * activity has resumed.
 */
package com.dd.community.im.activity;

import android.app.Activity;

import com.easemob.chat.EMChatManager;

public class BaseActivity extends Activity{
	@Override
    protected void onResume() {
        super.onResume();
        EMChatManager.getInstance().activityResumed();
    }
}
