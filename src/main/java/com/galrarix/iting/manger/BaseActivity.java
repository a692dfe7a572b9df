package com.galrarix.iting.manger;

import com.galrarix.lib.base.manage.RCBaseActivity;

/**
 * Base of the app's screens. Everything (title bar, loading view, screen stack) comes from
 * RCBaseActivity.
 */
public class BaseActivity extends RCBaseActivity {
}
