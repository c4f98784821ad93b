package com.garderio.repairmerchant.activity;

import com.garderio.repairmerchant.base.TitleActivity;

/**
 * The help messages that merchants send, opened from the dashboard's help panel.
 */
public class HelpMsgListActivity extends TitleActivity {
}
